/*
 * A greenDAO table mapper. createTable and dropTable manage the table, bindValues copies an
 * Empresa into a statement, and readEntity and readKey turn a cursor row back into one; the key
 * methods tell the base class how rows are identified. Properties, the CREATE TABLE text, the bind
 * indexes and the cursor offsets share one column order, so a column change must be made in all
 * four. _queryUsuario_Empresas answers the Usuario-to-Empresa relation by filtering on USUARIO_ID,
 * and attachEntity hands the session to each managed entity.
 */
package br.com.zalnerel.inovafarmaapp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Maps Empresa to the EMPRESA table, keyed by the text ID column. USUARIO_ID links each company to
 * the Usuario whose empresas it is.
 */
public class EmpresaDao extends AbstractDao<Empresa, String> {

    public static final String TABLENAME = "EMPRESA";
    /**
     * Null when the one-argument constructor is used, and attachEntity then passes null on.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity Empresa.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal; binding uses ordinal + 1 and reading uses
         * offset + ordinal.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Cnpj = new Property(1, String.class, "cnpj", false, "CNPJ");
        public final static Property NomeFantasia = new Property(2, String.class, "nomeFantasia", false, "NOME_FANTASIA");
        public final static Property RazaoSocial = new Property(3, String.class, "razaoSocial", false, "RAZAO_SOCIAL");
        public final static Property RepresentanteId = new Property(4, String.class, "representanteId", false, "REPRESENTANTE_ID");
        public final static Property UsuarioId = new Property(5, String.class, "usuarioId", false, "USUARIO_ID");
    }

    /**
     * Built on first use and reused after that; each call takes a per-thread copy of it.
     */
    private Query<Empresa> usuario_EmpresasQuery;

    public EmpresaDao(DaoConfig config) {
        super(config);
    }
    
    public EmpresaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "EMPRESA", so
        // repeated calls do nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EMPRESA\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CNPJ\" TEXT," + // 1: cnpj
                "\"NOME_FANTASIA\" TEXT," + // 2: nomeFantasia
                "\"RAZAO_SOCIAL\" TEXT," + // 3: razaoSocial
                "\"REPRESENTANTE_ID\" TEXT," + // 4: representanteId
                "\"USUARIO_ID\" TEXT);"); // 5: usuarioId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMPRESA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Empresa entity) {
        // Null fields are skipped rather than bound, so clearing stops the previous entity's value
        // from staying in that slot. An unbound parameter is NULL, so a null id fails the NOT NULL
        // primary key.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based: column ordinal 0 binds at 1.
            stmt.bindString(1, id);
        }
 
        String cnpj = entity.getCnpj();
        if (cnpj != null) {
            stmt.bindString(2, cnpj);
        }
 
        String nomeFantasia = entity.getNomeFantasia();
        if (nomeFantasia != null) {
            stmt.bindString(3, nomeFantasia);
        }
 
        String razaoSocial = entity.getRazaoSocial();
        if (razaoSocial != null) {
            stmt.bindString(4, razaoSocial);
        }
 
        String representanteId = entity.getRepresentanteId();
        if (representanteId != null) {
            stmt.bindString(5, representanteId);
        }
 
        String usuarioId = entity.getUsuarioId();
        if (usuarioId != null) {
            stmt.bindString(6, usuarioId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Empresa entity) {
        // Binds the same values as the SQLiteStatement overload, through greenDAO's statement
        // wrapper; keep the two identical.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String cnpj = entity.getCnpj();
        if (cnpj != null) {
            stmt.bindString(2, cnpj);
        }
 
        String nomeFantasia = entity.getNomeFantasia();
        if (nomeFantasia != null) {
            stmt.bindString(3, nomeFantasia);
        }
 
        String razaoSocial = entity.getRazaoSocial();
        if (razaoSocial != null) {
            stmt.bindString(4, razaoSocial);
        }
 
        String representanteId = entity.getRepresentanteId();
        if (representanteId != null) {
            stmt.bindString(5, representanteId);
        }
 
        String usuarioId = entity.getUsuarioId();
        if (usuarioId != null) {
            stmt.bindString(6, usuarioId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is not 0 when the row
        // comes from a join.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Empresa readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow column ordinals 0 to 5.
        Empresa entity = new Empresa( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cnpj
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nomeFantasia
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // razaoSocial
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // representanteId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // usuarioId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Empresa entity, int offset) {
        // Refreshes an existing instance in place, copying every column, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCnpj(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNomeFantasia(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRazaoSocial(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRepresentanteId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUsuarioId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Empresa entity, long rowId) {
        // The key is the text id the caller set before the insert; the SQLite rowId is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Empresa entity) {
        // Returns null for a null entity, while hasKey expects a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Empresa entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets the base class update and refresh existing rows by key.
        return true;
    }

    @Override
    protected final void attachEntity(Empresa entity) {
        // Runs the base attach first, then gives the entity the session, which is null if none was
        // passed to the constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** Internal query to resolve the "empresas" to-many relationship of Usuario. */
    public List<Empresa> _queryUsuario_Empresas(String usuarioId) {
        // The lock guards only the one-time build, so two threads cannot both build the query; the
        // shared query never gets a parameter set.
        synchronized (this) {
            if (usuario_EmpresasQuery == null) {
                QueryBuilder<Empresa> queryBuilder = queryBuilder();
                // eq(null) puts a placeholder for parameter 0 in the WHERE clause; the real value
                // is set on each call.
                queryBuilder.where(Properties.UsuarioId.eq(null));
                usuario_EmpresasQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter does not
        // touch another thread's query.
        Query<Empresa> query = usuario_EmpresasQuery.forCurrentThread();
        // A null usuarioId binds NULL, and USUARIO_ID = NULL matches no row, so the list comes
        // back empty.
        query.setParameter(0, usuarioId);
        return query.list();
    }

}
