/*
 * Defines the greenDAO schema: which DAO classes exist, how their tables are created and dropped,
 * and how DaoSession instances are made from the shared per-DAO configuration. OpenHelper creates
 * every table when the database file is new. DevOpenHelper handles a version change by dropping
 * all tables and recreating them, so stored rows are lost. newDevSession chains helper, master and
 * session in one call. A new entity must be added in createAllTables, dropAllTables, the
 * constructor and DaoSession together.
 */
package br.com.zalnerel.inovafarmaapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.zalnerel.inovafarmaapp.model.PostBlogDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 60): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
	/**
	 * The helper compares this with the version stored in the file; e.g. a file at 59 opened here
	 * runs onUpgrade from 59 to 60.
	 */
	public static final int SCHEMA_VERSION = 60;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(Database db, boolean ifNotExists) {
		// With ifNotExists true each CREATE gets IF NOT EXISTS; onCreate passes false because the
		// database is known to be empty.
		EmpresaDao.createTable(db, ifNotExists);
        ImagemDao.createTable(db, ifNotExists);
        NotificacaoDao.createTable(db, ifNotExists);
        NotificacaoDestinatarioDao.createTable(db, ifNotExists);
        NotificacaoRespondidaDao.createTable(db, ifNotExists);
        RepresentanteDao.createTable(db, ifNotExists);
        UsuarioDao.createTable(db, ifNotExists);
		PostBlogDao.createTable(db, ifNotExists);
	}
	
	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(Database db, boolean ifExists) {
		// With ifExists true a missing table is skipped instead of failing, which onUpgrade relies
		// on.
		EmpresaDao.dropTable(db, ifExists);
        ImagemDao.dropTable(db, ifExists);
        NotificacaoDao.dropTable(db, ifExists);
        NotificacaoDestinatarioDao.dropTable(db, ifExists);
        NotificacaoRespondidaDao.dropTable(db, ifExists);
        RepresentanteDao.dropTable(db, ifExists);
        UsuarioDao.dropTable(db, ifExists);
		PostBlogDao.dropTable(db, ifExists);
	}

	public static DaoSession newDevSession(Context context, String name) {
		// getWritableDb opens or creates the file, triggering onCreate or onUpgrade before the
		// session exists.
		Database db = new DevOpenHelper(context, name).getWritableDb();
		return new DaoMaster(db).newSession();
	}
	
	public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			createAllTables(db, false);
		}
	}
	
	/** WARNING: Drops all table on Upgrade! Use only during development. */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name) {
			super(context, name);
		}

		public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			// Tables are dropped before onCreate so the CREATE statements without IF NOT EXISTS do
			// not collide with old tables.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

	/**
	 * Wraps the platform database in greenDAO's Database interface and defers to the other
	 * constructor.
	 */
	public DaoMaster(SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}


    public DaoMaster(Database db) {
		super(db, SCHEMA_VERSION);
		// Each registration adds a DaoConfig to daoConfigMap, which DaoSession looks up by DAO
		// class.
		registerDaoClass(EmpresaDao.class);
        registerDaoClass(ImagemDao.class);
        registerDaoClass(NotificacaoDao.class);
        registerDaoClass(NotificacaoDestinatarioDao.class);
        registerDaoClass(NotificacaoRespondidaDao.class);
        registerDaoClass(RepresentanteDao.class);
        registerDaoClass(UsuarioDao.class);
		registerDaoClass(PostBlogDao.class);
	}

	public DaoSession newSession() {
		// Session scope caches loaded entities by key, so the same row loads as the same object
		// within one session.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}
}
