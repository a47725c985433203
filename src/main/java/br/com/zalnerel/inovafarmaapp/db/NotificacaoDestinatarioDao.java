/*
 * Maps NotificacaoDestinatario entities to rows of a SQLite table through greenDAO, one row per
 * recipient of a notification, linked by a notification key. AbstractDao drives every operation.
 * On insert or update it calls bindValues, which fills statement parameters in the same column
 * order that createTable declares. On load it calls readEntity or readKey with a cursor offset
 * marking where this table's columns begin. The auto-incremented id is copied back into the entity
 * by updateKeyAfterInsert, and the one custom query, listing recipients for a notification key, is
 * built lazily once and then shared across threads.
 */
package br.com.zalnerel.inovafarmaapp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "NOTIFICACAO_DESTINATARIO".
*/
public class NotificacaoDestinatarioDao extends AbstractDao<NotificacaoDestinatario, Long> {

    public static final String TABLENAME = "NOTIFICACAO_DESTINATARIO";

    /**
     * Properties of entity NotificacaoDestinatario.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. Bind indexes are ordinal plus one
         * and cursor reads use offset plus ordinal, so this order, the CREATE TABLE order and both
         * bindValues methods must change together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodigoUsuarioSistema = new Property(1, String.class, "codigoUsuarioSistema", false, "CODIGO_USUARIO_SISTEMA");
        public final static Property LoginUsuario = new Property(2, String.class, "loginUsuario", false, "LOGIN_USUARIO");
        public final static Property NomeFuncionario = new Property(3, String.class, "nomeFuncionario", false, "NOME_FUNCIONARIO");
        public final static Property NotificacaoKey = new Property(4, String.class, "notificacaoKey", false, "NOTIFICACAO_KEY");
        /**
         * Dates are stored as epoch milliseconds in an INTEGER column, so a Date whose getTime()
         * is 1000 is written as 1000 and read back as new Date(1000).
         */
        public final static Property Recebida = new Property(5, Date.class, "recebida", false, "RECEBIDA");
        public final static Property Lida = new Property(6, Date.class, "lida", false, "LIDA");
        /**
         * A primitive int mapped to a NOT NULL column, so it is always bound and read without a
         * null check.
         */
        public final static Property Prioridade = new Property(7, int.class, "prioridade", false, "PRIORIDADE");
    }

    /**
     * Cached by _queryNotificacao_Usuarios on its first call and reused afterwards.
     */
    private Query<NotificacaoDestinatario> notificacaoUsuariosQuery;

    public NotificacaoDestinatarioDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public NotificacaoDestinatarioDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICACAO_DESTINATARIO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODIGO_USUARIO_SISTEMA\" TEXT," + // 1: codigoUsuarioSistema
                "\"LOGIN_USUARIO\" TEXT," + // 2: loginUsuario
                "\"NOME_FUNCIONARIO\" TEXT," + // 3: nomeFuncionario
                "\"NOTIFICACAO_KEY\" TEXT," + // 4: notificacaoKey
                "\"RECEBIDA\" INTEGER," + // 5: recebida
                "\"LIDA\" INTEGER," + // 6: lida
                "\"PRIORIDADE\" INTEGER NOT NULL );"); // 7: prioridade
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICACAO_DESTINATARIO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificacaoDestinatario entity) {
        // Statements are reused between entities, so old bindings are cleared first. Any nullable
        // field skipped below then stays unbound and is stored as SQL NULL rather than the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the primary key unbound, so on insert SQLite assigns the next
        // AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String codigoUsuarioSistema = entity.getCodigoUsuarioSistema();
        if (codigoUsuarioSistema != null) {
            stmt.bindString(2, codigoUsuarioSistema);
        }
 
        String loginUsuario = entity.getLoginUsuario();
        if (loginUsuario != null) {
            stmt.bindString(3, loginUsuario);
        }
 
        String nomeFuncionario = entity.getNomeFuncionario();
        if (nomeFuncionario != null) {
            stmt.bindString(4, nomeFuncionario);
        }
 
        String notificacaoKey = entity.getNotificacaoKey();
        if (notificacaoKey != null) {
            stmt.bindString(5, notificacaoKey);
        }
 
        Date recebida = entity.getRecebida();
        if (recebida != null) {
            stmt.bindLong(6, recebida.getTime());
        }
 
        Date lida = entity.getLida();
        if (lida != null) {
            stmt.bindLong(7, lida.getTime());
        }
        // prioridade is always bound because its column is NOT NULL; position 8 is ordinal 7 plus
        // one.
        stmt.bindLong(8, entity.getPrioridade());
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for Android's native statement
     * type, so both must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificacaoDestinatario entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String codigoUsuarioSistema = entity.getCodigoUsuarioSistema();
        if (codigoUsuarioSistema != null) {
            stmt.bindString(2, codigoUsuarioSistema);
        }
 
        String loginUsuario = entity.getLoginUsuario();
        if (loginUsuario != null) {
            stmt.bindString(3, loginUsuario);
        }
 
        String nomeFuncionario = entity.getNomeFuncionario();
        if (nomeFuncionario != null) {
            stmt.bindString(4, nomeFuncionario);
        }
 
        String notificacaoKey = entity.getNotificacaoKey();
        if (notificacaoKey != null) {
            stmt.bindString(5, notificacaoKey);
        }
 
        Date recebida = entity.getRecebida();
        if (recebida != null) {
            stmt.bindLong(6, recebida.getTime());
        }
 
        Date lida = entity.getLida();
        if (lida != null) {
            stmt.bindLong(7, lida.getTime());
        }
        stmt.bindLong(8, entity.getPrioridade());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the first column of this table's slice, which holds _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotificacaoDestinatario readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, and offset shifts every index when this table's columns
        // start later in a joined cursor; with offset 3, for example, loginUsuario comes from
        // cursor column 5.
        NotificacaoDestinatario entity = new NotificacaoDestinatario(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // codigoUsuarioSistema
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loginUsuario
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nomeFuncionario
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // notificacaoKey
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // recebida
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // lida
            cursor.getInt(offset + 7) // prioridade
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotificacaoDestinatario entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the
        // constructor-based readEntity, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodigoUsuarioSistema(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoginUsuario(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNomeFuncionario(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNotificacaoKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecebida(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setLida(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setPrioridade(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NotificacaoDestinatario entity, long rowId) {
        // The row id SQLite returns is the AUTOINCREMENT _id, so writing it back lets later
        // updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotificacaoDestinatario entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificacaoDestinatario entity) {
        // Unlike getKey, this dereferences entity directly and so expects a non-null argument.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "usuarios" to-many relationship of Notificacao. */
    public List<NotificacaoDestinatario> _queryNotificacao_Usuarios(String notificacaoKey) {
        // The lock guards only the one-time build, so two threads cannot both create and assign
        // the shared query.
        synchronized (this) {
            if (notificacaoUsuariosQuery == null) {
                QueryBuilder<NotificacaoDestinatario> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real key is set on each call below.
                queryBuilder.where(Properties.NotificacaoKey.eq(null));
                notificacaoUsuariosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting its
        // parameter does not disturb other threads sharing notificacaoUsuariosQuery.
        Query<NotificacaoDestinatario> query = notificacaoUsuariosQuery.forCurrentThread();
        query.setParameter(0, notificacaoKey);
        // Returns every recipient row whose NOTIFICACAO_KEY equals the given key, which may be an
        // empty list.
        return query.list();
    }

}
