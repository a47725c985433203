/*
 * Maps Usuario objects to the fifteen-column USUARIO table, keyed by a string ID, and hands each
 * attached entity a DaoSession so it can delete, update, refresh and load its companies itself.
 * createTable and dropTable manage the schema. bindValues writes getters into slots 1 to 15, and
 * the two readEntity methods read columns offset to offset+14, so ordinals, column order, bind
 * slots and cursor offsets must change together. A null String or Boolean field becomes SQL NULL,
 * while the int, long and boolean fields map to NOT NULL INTEGER columns and are always bound.
 * Booleans are stored as 1 or 0.
 */
package br.com.zalnerel.inovafarmaapp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class UsuarioDao extends AbstractDao<Usuario, String> {

    public static final String TABLENAME = "USUARIO";
    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * so attachEntity leaves entities detached.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity Usuario.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position relative to offset in a cursor and, plus one, its
         * bind slot; Id is the only primary-key property.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Email = new Property(1, String.class, "email", false, "EMAIL");
        public final static Property CodigoUsuarioSistema = new Property(2, String.class, "codigoUsuarioSistema", false, "CODIGO_USUARIO_SISTEMA");
        public final static Property NomeUsuarioSistema = new Property(3, String.class, "nomeUsuarioSistema", false, "NOME_USUARIO_SISTEMA");
        public final static Property CodigoTipoUsuarioSistema = new Property(4, String.class, "codigoTipoUsuarioSistema", false, "CODIGO_TIPO_USUARIO_SISTEMA");
        /**
         * Primitive types such as long.class here pair with NOT NULL INTEGER columns, while Ativo
         * and Logado use Boolean.class and nullable INTEGER columns.
         */
        public final static Property CodigoRepresentante = new Property(5, long.class, "codigoRepresentante", false, "CODIGO_REPRESENTANTE");
        public final static Property NomeRepresentante = new Property(6, String.class, "nomeRepresentante", false, "NOME_REPRESENTANTE");
        public final static Property UserType = new Property(7, int.class, "userType", false, "USER_TYPE");
        public final static Property VersaoLogin = new Property(8, int.class, "versaoLogin", false, "VERSAO_LOGIN");
        public final static Property Ativo = new Property(9, Boolean.class, "Ativo", false, "ATIVO");
        public final static Property Logado = new Property(10, Boolean.class, "Logado", false, "LOGADO");
        public final static Property IsOnline = new Property(11, boolean.class, "isOnline", false, "IS_ONLINE");
        public final static Property UltimaData = new Property(12, long.class, "UltimaData", false, "ULTIMA_DATA");
        public final static Property Funcao = new Property(13, String.class, "Funcao", false, "FUNCAO");
        public final static Property T = new Property(14, String.class, "T", false, "T");
    }

    ;

    public UsuarioDao(DaoConfig config) {
        super(config);
    }

    public UsuarioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "USUARIO", so running it
        // on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USUARIO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"EMAIL\" TEXT," + // 1: email
                "\"CODIGO_USUARIO_SISTEMA\" TEXT," + // 2: codigoUsuarioSistema
                "\"NOME_USUARIO_SISTEMA\" TEXT," + // 3: nomeUsuarioSistema
                "\"CODIGO_TIPO_USUARIO_SISTEMA\" TEXT," + // 4: codigoTipoUsuarioSistema
                "\"CODIGO_REPRESENTANTE\" INTEGER NOT NULL ," + // 5: codigoRepresentante
                "\"NOME_REPRESENTANTE\" TEXT," + // 6: nomeRepresentante
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 7: userType
                "\"VERSAO_LOGIN\" INTEGER NOT NULL ," + // 8: versaoLogin
                "\"ATIVO\" INTEGER," + // 9: Ativo
                "\"LOGADO\" INTEGER," + // 10: Logado
                "\"IS_ONLINE\" INTEGER NOT NULL ," + // 11: isOnline
                "\"ULTIMA_DATA\" INTEGER NOT NULL ," + // 12: UltimaData
                "\"FUNCAO\" TEXT," + // 13: Funcao
                "\"T\" TEXT);"); // 14: T
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "USUARIO", which does not fail when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USUARIO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Usuario entity) {
        // Clearing first sets every slot to NULL, so a null field skipped below doesn't keep a
        // value bound earlier to the same statement.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id leaves slot 1 NULL, which the NOT NULL primary key rejects on insert, so each
        // user needs its ID before it is saved.
        if (id != null) {
            stmt.bindString(1, id);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        String codigoUsuarioSistema = entity.getCodigoUsuarioSistema();
        if (codigoUsuarioSistema != null) {
            stmt.bindString(3, codigoUsuarioSistema);
        }

        String nomeUsuarioSistema = entity.getNomeUsuarioSistema();
        if (nomeUsuarioSistema != null) {
            stmt.bindString(4, nomeUsuarioSistema);
        }

        String codigoTipoUsuarioSistema = entity.getCodigoTipoUsuarioSistema();
        if (codigoTipoUsuarioSistema != null) {
            stmt.bindString(5, codigoTipoUsuarioSistema);
        }
        // codigoRepresentante is a primitive long, so it is always bound, 0 included, which
        // satisfies its NOT NULL column.
        stmt.bindLong(6, entity.getCodigoRepresentante());

        String nomeRepresentante = entity.getNomeRepresentante();
        if (nomeRepresentante != null) {
            stmt.bindString(7, nomeRepresentante);
        }
        stmt.bindLong(8, entity.getUserType());
        stmt.bindLong(9, entity.getVersaoLogin());

        Boolean Ativo = entity.getAtivo();
        if (Ativo != null) {
            // TRUE is bound as 1L and FALSE as 0L. A null Ativo is left unbound, so the column
            // stores NULL and readEntity turns it back into null.
            stmt.bindLong(10, Ativo ? 1L : 0L);
        }

        Boolean Logado = entity.getLogado();
        if (Logado != null) {
            stmt.bindLong(11, Logado ? 1L : 0L);
        }
        // isOnline is primitive, so it is always written as 1 or 0 into the NOT NULL IS_ONLINE
        // column.
        stmt.bindLong(12, entity.getIsOnline() ? 1L : 0L);
        stmt.bindLong(13, entity.getUltimaData());

        String Funcao = entity.getFuncao();
        if (Funcao != null) {
            stmt.bindString(14, Funcao);
        }

        String t = entity.getT();
        if (t != null) {
            // T is the last column, in slot 15. A new column would take slot 16 here and in the
            // DatabaseStatement version.
            stmt.bindString(15, t);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Usuario entity) {
        // Keeps the same slot numbers as the SQLiteStatement version above, so any column change
        // has to be made in both methods.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        String codigoUsuarioSistema = entity.getCodigoUsuarioSistema();
        if (codigoUsuarioSistema != null) {
            stmt.bindString(3, codigoUsuarioSistema);
        }

        String nomeUsuarioSistema = entity.getNomeUsuarioSistema();
        if (nomeUsuarioSistema != null) {
            stmt.bindString(4, nomeUsuarioSistema);
        }

        String codigoTipoUsuarioSistema = entity.getCodigoTipoUsuarioSistema();
        if (codigoTipoUsuarioSistema != null) {
            stmt.bindString(5, codigoTipoUsuarioSistema);
        }
        stmt.bindLong(6, entity.getCodigoRepresentante());

        String nomeRepresentante = entity.getNomeRepresentante();
        if (nomeRepresentante != null) {
            stmt.bindString(7, nomeRepresentante);
        }
        stmt.bindLong(8, entity.getUserType());
        stmt.bindLong(9, entity.getVersaoLogin());

        Boolean Ativo = entity.getAtivo();
        if (Ativo != null) {
            stmt.bindLong(10, Ativo ? 1L : 0L);
        }

        Boolean Logado = entity.getLogado();
        if (Logado != null) {
            stmt.bindLong(11, Logado ? 1L : 0L);
        }
        stmt.bindLong(12, entity.getIsOnline() ? 1L : 0L);
        stmt.bindLong(13, entity.getUltimaData());

        String Funcao = entity.getFuncao();
        if (Funcao != null) {
            stmt.bindString(14, Funcao);
        }

        String t = entity.getT();
        if (t != null) {
            stmt.bindString(15, t);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which may hold other columns
        // first; offset+0 is ID.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Usuario readEntity(Cursor cursor, int offset) {
        // Nullable columns are guarded by isNull, and the NOT NULL columns at offsets 5, 7, 8, 11
        // and 12 are read directly. Booleans come from getShort compared with 0, so any nonzero
        // value, not just 1, becomes true.
        Usuario entity = new Usuario( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // email
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // codigoUsuarioSistema
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nomeUsuarioSistema
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // codigoTipoUsuarioSistema
                cursor.getLong(offset + 5), // codigoRepresentante
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nomeRepresentante
                cursor.getInt(offset + 7), // userType
                cursor.getInt(offset + 8), // versaoLogin
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // Ativo
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // Logado
                cursor.getShort(offset + 11) != 0, // isOnline
                cursor.getLong(offset + 12), // UltimaData
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Funcao
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // T
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Usuario entity, int offset) {
        // Refills an existing object with the same mapping as the constructor call above;
        // empresas, Check and the session are left untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCodigoUsuarioSistema(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNomeUsuarioSistema(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCodigoTipoUsuarioSistema(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCodigoRepresentante(cursor.getLong(offset + 5));
        entity.setNomeRepresentante(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserType(cursor.getInt(offset + 7));
        entity.setVersaoLogin(cursor.getInt(offset + 8));
        entity.setAtivo(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setLogado(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsOnline(cursor.getShort(offset + 11) != 0);
        entity.setUltimaData(cursor.getLong(offset + 12));
        entity.setFuncao(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setT(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(Usuario entity, long rowId) {
        // rowId is ignored because the key is the ID string already on the entity, and insert does
        // not change it.
        return entity.getId();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(Usuario entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Usuario entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument; a null ID
        // counts as having no key.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Usuario entity) {
        // The base attach runs first, then the entity gets this DAO's session. That session is
        // what lets Usuario.delete, update, refresh and getEmpresas work on users loaded or
        // inserted through this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
