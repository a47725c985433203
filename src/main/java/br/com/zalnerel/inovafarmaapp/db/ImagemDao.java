/*
 * The same greenDAO mapper shape as the company DAO, but with ten columns and a key that SQLite
 * generates. bindValues copies an Imagem into a statement, readEntity rebuilds or refreshes one
 * from a cursor, and updateKeyAfterInsert writes the new rowid back into the object. Properties,
 * the CREATE TABLE text, the bind indexes and the cursor offsets share one column order, so a new
 * column must be added to each. Dates are stored as epoch milliseconds and booleans as 0 or 1.
 * There is no session field or relation query; the session only goes to the base class.
 */
package br.com.zalnerel.inovafarmaapp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Maps Imagem to the IMAGEM table, keyed by an autoincrement _id that SQLite assigns on insert.
 */
public class ImagemDao extends AbstractDao<Imagem, Long> {

    public static final String TABLENAME = "IMAGEM";

    /**
     * Properties of entity Imagem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, the column name Android's CursorAdapter requires.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nome = new Property(1, String.class, "nome", false, "NOME");
        public final static Property Pasta = new Property(2, String.class, "pasta", false, "PASTA");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property NomeThumb = new Property(4, String.class, "nomeThumb", false, "NOME_THUMB");
        public final static Property UrlThumb = new Property(5, String.class, "urlThumb", false, "URL_THUMB");
        /**
         * Stored as an INTEGER count of milliseconds since the epoch.
         */
        public final static Property DataCaptura = new Property(6, Date.class, "dataCaptura", false, "DATA_CAPTURA");
        public final static Property Grupo = new Property(7, String.class, "grupo", false, "GRUPO");
        /**
         * Primitive booleans map to NOT NULL INTEGER columns that hold 1 or 0.
         */
        public final static Property Enviada = new Property(8, boolean.class, "enviada", false, "ENVIADA");
        public final static Property TamanhoNormalCarregado = new Property(9, boolean.class, "tamanhoNormalCarregado", false, "TAMANHO_NORMAL_CARREGADO");
    }


    public ImagemDao(DaoConfig config) {
        super(config);
    }

    public ImagemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse a deleted row's _id for a new row.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOME\" TEXT," + // 1: nome
                "\"PASTA\" TEXT," + // 2: pasta
                "\"URL\" TEXT," + // 3: url
                "\"NOME_THUMB\" TEXT," + // 4: nomeThumb
                "\"URL_THUMB\" TEXT," + // 5: urlThumb
                "\"DATA_CAPTURA\" INTEGER," + // 6: dataCaptura
                "\"GRUPO\" TEXT," + // 7: grupo
                "\"ENVIADA\" INTEGER NOT NULL ," + // 8: enviada
                "\"TAMANHO_NORMAL_CARREGADO\" INTEGER NOT NULL );"); // 9: tamanhoNormalCarregado
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Imagem entity) {
        // Null fields are left unbound, so clearing first stops a value from the previous entity
        // from being written. A null id stays NULL, which lets SQLite assign a new _id on insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(2, nome);
        }
 
        String pasta = entity.getPasta();
        if (pasta != null) {
            stmt.bindString(3, pasta);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String nomeThumb = entity.getNomeThumb();
        if (nomeThumb != null) {
            stmt.bindString(5, nomeThumb);
        }
 
        String urlThumb = entity.getUrlThumb();
        if (urlThumb != null) {
            stmt.bindString(6, urlThumb);
        }
 
        Date dataCaptura = entity.getDataCaptura();
        if (dataCaptura != null) {
            // A Date 1500 ms after the epoch is stored as 1500, and readEntity rebuilds it as new
            // Date(1500).
            stmt.bindLong(7, dataCaptura.getTime());
        }
 
        String grupo = entity.getGrupo();
        if (grupo != null) {
            stmt.bindString(8, grupo);
        }
        // The flags are always bound, as 1 or 0, because their columns are NOT NULL.
        stmt.bindLong(9, entity.getEnviada() ? 1L: 0L);
        stmt.bindLong(10, entity.getTamanhoNormalCarregado() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Imagem entity) {
        // Mirrors the SQLiteStatement overload through greenDAO's wrapper; both must bind the same
        // values at the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(2, nome);
        }
 
        String pasta = entity.getPasta();
        if (pasta != null) {
            stmt.bindString(3, pasta);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String nomeThumb = entity.getNomeThumb();
        if (nomeThumb != null) {
            stmt.bindString(5, nomeThumb);
        }
 
        String urlThumb = entity.getUrlThumb();
        if (urlThumb != null) {
            stmt.bindString(6, urlThumb);
        }
 
        Date dataCaptura = entity.getDataCaptura();
        if (dataCaptura != null) {
            stmt.bindLong(7, dataCaptura.getTime());
        }
 
        String grupo = entity.getGrupo();
        if (grupo != null) {
            stmt.bindString(8, grupo);
        }
        stmt.bindLong(9, entity.getEnviada() ? 1L: 0L);
        stmt.bindLong(10, entity.getTamanhoNormalCarregado() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from the first column of this entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Imagem readEntity(Cursor cursor, int offset) {
        // The full constructor keeps the stored thumb name and path exactly as they were saved.
        Imagem entity = new Imagem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nome
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pasta
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nomeThumb
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // urlThumb
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // dataCaptura
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // grupo
            cursor.getShort(offset + 8) != 0, // enviada
            cursor.getShort(offset + 9) != 0 // tamanhoNormalCarregado
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Imagem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Pasta is set before nome because setNome derives urlThumb from pasta; the stored thumb
        // columns set just after then replace the derived values, even with null.
        entity.setPasta(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNome(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNomeThumb(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrlThumb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDataCaptura(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setGrupo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any nonzero stored value reads as true.
        entity.setEnviada(cursor.getShort(offset + 8) != 0);
        entity.setTamanhoNormalCarregado(cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Imagem entity, long rowId) {
        // The rowid is the _id value, so the caller's Imagem gets its key for later updates.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Imagem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Imagem entity) {
        // Expects a non-null entity; a null id means the row has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets the base class update and refresh rows by their _id.
        return true;
    }
    
}
