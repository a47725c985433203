/*
 * Maps Representante objects to rows of the REPRESENTANTE table, whose four TEXT columns are keyed
 * by the string ID rather than by a SQLite row id. createTable and dropTable build the schema.
 * bindValues copies getters into statement slots 1 to 4, and both readEntity methods copy cursor
 * columns offset to offset+3 back. Properties ordinals, column order in createTable, bind slots
 * and cursor offsets must therefore all change together. A null string is left unbound and stored
 * as NULL, and a NULL column reads back as null.
 */
package br.com.zalnerel.inovafarmaapp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class RepresentanteDao extends AbstractDao<Representante, String> {

    public static final String TABLENAME = "REPRESENTANTE";

    /**
     * Properties of entity Representante.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property with the primary-key flag; each ordinal plus one is that
         * column's bind slot.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Cnpj = new Property(1, String.class, "cnpj", false, "CNPJ");
        public final static Property NomeFantasia = new Property(2, String.class, "nomeFantasia", false, "NOME_FANTASIA");
        public final static Property RazaoSocial = new Property(3, String.class, "razaoSocial", false, "RAZAO_SOCIAL");
    }


    public RepresentanteDao(DaoConfig config) {
        super(config);
    }
    
    public RepresentanteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "REPRESENTANTE" (...),
        // so running it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REPRESENTANTE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CNPJ\" TEXT," + // 1: cnpj
                "\"NOME_FANTASIA\" TEXT," + // 2: nomeFantasia
                "\"RAZAO_SOCIAL\" TEXT);"); // 3: razaoSocial
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "REPRESENTANTE", which does not fail
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPRESENTANTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Representante entity) {
        // Clearing first sets every slot to NULL, so a field skipped below because it is null
        // doesn't keep a value bound earlier to the same statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves slot 1 NULL, which the NOT NULL primary key rejects on insert, so each
        // entity needs its ID before it is saved.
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
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Representante entity) {
        // Uses the same slot numbers as the SQLiteStatement version above, so any column change
        // has to be made in both methods.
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
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so offset+0 is ID.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Representante readEntity(Cursor cursor, int offset) {
        Representante entity = new Representante( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cnpj
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nomeFantasia
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // razaoSocial
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Representante entity, int offset) {
        // Overwrites every field of an existing object from the same four columns, so it must stay
        // in step with the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCnpj(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNomeFantasia(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRazaoSocial(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Representante entity, long rowId) {
        // rowId is ignored because the key is the ID string already on the entity, and insert does
        // not change it.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Representante entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Representante entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument; an entity
        // whose ID is null counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
