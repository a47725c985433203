/*
 * greenDAO data access object that maps PostBlog entities to the POST_BLOG table, keyed by a text
 * ID. createTable and dropTable manage the schema, bindValues writes an entity's six fields into a
 * statement, and readEntity rebuilds an entity from a cursor row. The column order ID, TITLE,
 * EXCERPT, DATE, URL, URL_IMAGEM is shared by the CREATE statement, the bind indexes 1 to 6, the
 * cursor offsets 0 to 5 and the Properties ordinals, so all four must change together.
 */
package br.com.zalnerel.inovafarmaapp.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import br.com.zalnerel.inovafarmaapp.db.DaoSession;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class PostBlogDao extends AbstractDao<PostBlog, String> {

	public static final String TABLENAME = "POST_BLOG";

	public PostBlogDao(org.greenrobot.greendao.internal.DaoConfig config) {
		super(config);
	}


	public PostBlogDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		// IF NOT EXISTS lets the call run against a database that already has the table without
		// throwing.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"POST_BLOG\" (" + //
				"\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
				"\"TITLE\" TEXT," + // 1: title
				"\"EXCERPT\" TEXT," + // 2: excerpt
				"\"DATE\" INTEGER," + // 3: date
				"\"URL\" TEXT," + // 4: url
				"\"URL_IMAGEM\" TEXT);"); // 5: urlImagem
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POST_BLOG\"";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected final void bindValues(SQLiteStatement stmt, PostBlog entity) {
		// Clearing first matters because the statement is reused: a null field skips its bind, and
		// without the clear its slot would keep the previous entity's value instead of NULL. A
		// null id leaves slot 1 NULL, which the NOT NULL primary key rejects.
		stmt.clearBindings();

		String id = entity.getId();
		if (id != null) {
			stmt.bindString(1, id);
		}

		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(2, title);
		}

		String excerpt = entity.getExcerpt();
		if (excerpt != null) {
			stmt.bindString(3, excerpt);
		}

		Date date = entity.getDate();
		if (date != null) {
			// Dates are stored as epoch milliseconds, so a Date of 1500 ms is written as 1500 and
			// readEntity turns it back into new Date(1500).
			stmt.bindLong(4, date.getTime());
		}

		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(5, url);
		}

		String urlImagem = entity.getUrlImagem();
		if (urlImagem != null) {
			stmt.bindString(6, urlImagem);
		}
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, PostBlog entity) {
		// Same bindings as the SQLiteStatement overload, for greenDAO's DatabaseStatement wrapper;
		// keep both in step.
		stmt.clearBindings();

		String id = entity.getId();
		if (id != null) {
			stmt.bindString(1, id);
		}

		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(2, title);
		}

		String excerpt = entity.getExcerpt();
		if (excerpt != null) {
			stmt.bindString(3, excerpt);
		}

		Date date = entity.getDate();
		if (date != null) {
			stmt.bindLong(4, date.getTime());
		}

		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(5, url);
		}

		String urlImagem = entity.getUrlImagem();
		if (urlImagem != null) {
			stmt.bindString(6, urlImagem);
		}
	}

	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public PostBlog readEntity(Cursor cursor, int offset) {
		// Column i of the entity sits at cursor position offset + i, so with offset 6 the title is
		// read from position 7.
		PostBlog entity = new PostBlog( //
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // excerpt
				cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // date
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // urlImagem
		);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, PostBlog entity, int offset) {
		// Fills an existing entity in place from the row, using the same offsets as the
		// constructor form.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setExcerpt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
		entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setUrlImagem(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
	}

	@Override
	protected final String updateKeyAfterInsert(PostBlog entity, long rowId) {
		// The key is the entity's own text id, not the SQLite rowId, so rowId is ignored.
		return entity.getId();
	}

	/** @inheritdoc */
	@Override
	public String getKey(PostBlog entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	public boolean hasKey(PostBlog entity) {
		// Unlike getKey, this dereferences entity and so needs a non-null argument.
		return entity.getId() != null;
	}

	/** @inheritdoc */
	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

	/** Properties of entity PostBlog.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Each Property gives the ordinal, Java type, field name, primary-key flag and column
		 * name; only Id is the primary key.
		 */
		public final static Property Id = new Property(0, String.class, "id", true, "ID");
		public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
		public final static Property Excerpt = new Property(2, String.class, "excerpt", false, "EXCERPT");
		public final static Property Date = new Property(3, Date.class, "date", false, "DATE");
		public final static Property Url = new Property(4, String.class, "url", false, "URL");
		public final static Property UrlImagem = new Property(5, String.class, "urlImagem", false, "URL_IMAGEM");
	}

}
