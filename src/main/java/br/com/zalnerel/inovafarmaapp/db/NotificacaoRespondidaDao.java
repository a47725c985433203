/*
 * Maps NotificacaoRespondida objects to a SQLite table through greenDAO, keyed by the entity's own
 * string key rather than a generated id. AbstractDao calls bindValues to fill insert and update
 * statements in column order, and calls readEntity or readKey to rebuild objects from a cursor
 * slice starting at a given offset. Because the key comes from the entity, updateKeyAfterInsert
 * leaves it untouched and the row id SQLite returns plays no part. Dates become epoch milliseconds
 * and the boolean becomes 0 or 1.
 */
package br.com.zalnerel.inovafarmaapp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "NOTIFICACAO_RESPONDIDA".
*/
public class NotificacaoRespondidaDao extends AbstractDao<NotificacaoRespondida, String> {

    /**
     * The same name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "NOTIFICACAO_RESPONDIDA";

    /**
     * Properties of entity NotificacaoRespondida.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The string key is the primary key, so two answers with the same key map to one row.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property DispositivoNotificacaoId = new Property(1, String.class, "dispositivoNotificacaoId", false, "DISPOSITIVO_NOTIFICACAO_ID");
        public final static Property Data = new Property(2, Date.class, "data", false, "DATA");
        public final static Property CodigoUsuarioSistema = new Property(3, String.class, "codigoUsuarioSistema", false, "CODIGO_USUARIO_SISTEMA");
        public final static Property NomeFuncionario = new Property(4, String.class, "nomeFuncionario", false, "NOME_FUNCIONARIO");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property Motivo = new Property(6, String.class, "motivo", false, "MOTIVO");
        /**
         * Double.TYPE and Boolean.TYPE mark primitive fields, which map to NOT NULL columns and
         * are always bound.
         */
        public final static Property PorcentagemLiberada = new Property(7, Double.TYPE, "porcentagemLiberada", false, "PORCENTAGEM_LIBERADA");
        public final static Property Liberado = new Property(8, Boolean.TYPE, "liberado", false, "LIBERADO");
    }


    public NotificacaoRespondidaDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public NotificacaoRespondidaDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT PRIMARY KEY NOT NULL makes SQLite reject an insert whose key bindValues left
        // unbound because the entity's key was null.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICACAO_RESPONDIDA\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"DISPOSITIVO_NOTIFICACAO_ID\" TEXT," + // 1: dispositivoNotificacaoId
                "\"DATA\" INTEGER," + // 2: data
                "\"CODIGO_USUARIO_SISTEMA\" TEXT," + // 3: codigoUsuarioSistema
                "\"NOME_FUNCIONARIO\" TEXT," + // 4: nomeFuncionario
                "\"EMAIL\" TEXT," + // 5: email
                "\"MOTIVO\" TEXT," + // 6: motivo
                "\"PORCENTAGEM_LIBERADA\" REAL NOT NULL ," + // 7: porcentagemLiberada
                "\"LIBERADO\" INTEGER NOT NULL );"); // 8: liberado
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICACAO_RESPONDIDA\"";
        // With ifExists true a missing table is ignored; otherwise DROP TABLE fails when the table
        // does not exist.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificacaoRespondida entity) {
        // Clears the reused statement's previous bindings, so null fields skipped below are stored
        // as SQL NULL instead of another entity's values.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String dispositivoNotificacaoId = entity.getDispositivoNotificacaoId();
        if (dispositivoNotificacaoId != null) {
            stmt.bindString(2, dispositivoNotificacaoId);
        }
 
        Date data = entity.getData();
        if (data != null) {
            // For example, a Date with getTime() of 1000 is stored as 1000 in DATA.
            stmt.bindLong(3, data.getTime());
        }
 
        String codigoUsuarioSistema = entity.getCodigoUsuarioSistema();
        if (codigoUsuarioSistema != null) {
            stmt.bindString(4, codigoUsuarioSistema);
        }
 
        String nomeFuncionario = entity.getNomeFuncionario();
        if (nomeFuncionario != null) {
            stmt.bindString(5, nomeFuncionario);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String motivo = entity.getMotivo();
        if (motivo != null) {
            stmt.bindString(7, motivo);
        }
        // Position 8 is ordinal 7 plus one; the percentage is stored as a REAL with no range
        // check.
        stmt.bindDouble(8, entity.getPorcentagemLiberada());
        // Booleans are stored as INTEGER, true as 1 and false as 0.
        stmt.bindLong(9, entity.getLiberado() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's native statement, so the two must bind
     * identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificacaoRespondida entity) {
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String dispositivoNotificacaoId = entity.getDispositivoNotificacaoId();
        if (dispositivoNotificacaoId != null) {
            stmt.bindString(2, dispositivoNotificacaoId);
        }
 
        Date data = entity.getData();
        if (data != null) {
            stmt.bindLong(3, data.getTime());
        }
 
        String codigoUsuarioSistema = entity.getCodigoUsuarioSistema();
        if (codigoUsuarioSistema != null) {
            stmt.bindString(4, codigoUsuarioSistema);
        }
 
        String nomeFuncionario = entity.getNomeFuncionario();
        if (nomeFuncionario != null) {
            stmt.bindString(5, nomeFuncionario);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String motivo = entity.getMotivo();
        if (motivo != null) {
            stmt.bindString(7, motivo);
        }
        stmt.bindDouble(8, entity.getPorcentagemLiberada());
        stmt.bindLong(9, entity.getLiberado() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the KEY column at the start of this table's slice of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public NotificacaoRespondida readEntity(Cursor cursor, int offset) {
        // Builds the entity through its nine-argument constructor, whose parameter order follows
        // the column order; with offset 2, for example, motivo is read from cursor column 8.
        NotificacaoRespondida entity = new NotificacaoRespondida(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dispositivoNotificacaoId
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), // data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // codigoUsuarioSistema
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nomeFuncionario
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // motivo
            cursor.getDouble(offset + 7), // porcentagemLiberada
            cursor.getShort(offset + 8) != 0 // liberado
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotificacaoRespondida entity, int offset) {
        // Reuses an existing instance and never touches deviceId, so it keeps whatever value the
        // instance already had.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDispositivoNotificacaoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setCodigoUsuarioSistema(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNomeFuncionario(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMotivo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPorcentagemLiberada(cursor.getDouble(offset + 7));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false; the
        // constructor-based readEntity above applies the same rule.
        entity.setLiberado(cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(NotificacaoRespondida entity, long rowId) {
        // The caller assigns the key, so the SQLite row id is ignored and the entity's own key is
        // returned.
        return entity.getKey();
    }
    
    @Override
    public String getKey(NotificacaoRespondida entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificacaoRespondida entity) {
        // Expects a non-null entity; an entity whose key is still null reports that it has no key.
        return entity.getKey() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
