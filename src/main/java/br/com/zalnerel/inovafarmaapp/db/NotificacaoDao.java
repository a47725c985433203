/*
 * Maps Notificacao objects to rows of the NOTIFICACAO SQLite table through greenDAO's AbstractDao,
 * keyed by a String id. Properties, createTable, both bindValues methods and both readEntity
 * methods all use the same 17-column order, so a column change must be made in all of them
 * together. Writes go through bindValues and reads through readEntity. The "deep" methods build
 * one SELECT that left-joins NOTIFICACAO_RESPONDIDA on RESPONDIDA_KEY and read a Notificacao plus
 * its NotificacaoRespondida from each joined row. The session stored by the two-argument
 * constructor is used to reach the NotificacaoRespondida DAO and is handed to each attached
 * entity.
 */
package br.com.zalnerel.inovafarmaapp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class NotificacaoDao extends AbstractDao<Notificacao, String> {
    public static final String TABLENAME = "NOTIFICACAO";
    /**
     * Set only by the two-argument constructor. getSelectDeep and loadCurrentDeep call methods on
     * it, so the deep queries need that constructor.
     */
    private DaoSession daoSession;
    /**
     * Built lazily by getSelectDeep once per DAO instance and reused by every deep query
     * afterwards.
     */
    private String selectDeep;

    /**
     * The first argument of each Property is the column's index relative to the cursor offset and
     * the statement binding index minus one. The boolean marks the primary key, which here is only
     * Id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CodigoTipo = new Property(1, int.class, "codigoTipo", false, "CODIGO_TIPO");
        public final static Property Prioridade = new Property(2, int.class, "prioridade", false, "PRIORIDADE");
        public final static Property CodigoLog = new Property(3, String.class, "codigoLog", false, "CODIGO_LOG");
        public final static Property DataLancamento = new Property(4, Date.class, "dataLancamento", false, "DATA_LANCAMENTO");
        public final static Property Cnpj = new Property(5, String.class, "cnpj", false, "CNPJ");
        public final static Property CodigoUsuario = new Property(6, String.class, "codigoUsuario", false, "CODIGO_USUARIO");
        public final static Property NomeFuncionario = new Property(7, String.class, "nomeFuncionario", false, "NOME_FUNCIONARIO");
        public final static Property CodigoEstacao = new Property(8, String.class, "codigoEstacao", false, "CODIGO_ESTACAO");
        public final static Property NomeEstacao = new Property(9, String.class, "nomeEstacao", false, "NOME_ESTACAO");
        public final static Property NomeFuncao = new Property(10, String.class, "nomeFuncao", false, "NOME_FUNCAO");
        public final static Property DescricaoAbreviada = new Property(11, String.class, "descricaoAbreviada", false, "DESCRICAO_ABREVIADA");
        public final static Property Historico = new Property(12, String.class, "historico", false, "HISTORICO");
        public final static Property DataRecebido = new Property(13, Date.class, "dataRecebido", false, "DATA_RECEBIDO");
        public final static Property Lida = new Property(14, boolean.class, "lida", false, "LIDA");
        public final static Property Ativo = new Property(15, int.class, "ativo", false, "ATIVO");
        public final static Property RespondidaKey = new Property(16, String.class, "respondidaKey", false, "RESPONDIDA_KEY");
    }

    ;

    /**
     * Leaves daoSession null, so attachEntity hands a null session to entities and the deep
     * queries cannot be used.
     */
    public NotificacaoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public NotificacaoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Dates are stored as INTEGER epoch milliseconds and lida as INTEGER 0 or 1. The NOT NULL
        // columns match the primitive fields that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICACAO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CODIGO_TIPO\" INTEGER NOT NULL ," + // 1: codigoTipo
                "\"PRIORIDADE\" INTEGER NOT NULL ," + // 2: prioridade
                "\"CODIGO_LOG\" TEXT," + // 3: codigoLog
                "\"DATA_LANCAMENTO\" INTEGER," + // 4: dataLancamento
                "\"CNPJ\" TEXT," + // 5: cnpj
                "\"CODIGO_USUARIO\" TEXT," + // 6: codigoUsuario
                "\"NOME_FUNCIONARIO\" TEXT," + // 7: nomeFuncionario
                "\"CODIGO_ESTACAO\" TEXT," + // 8: codigoEstacao
                "\"NOME_ESTACAO\" TEXT," + // 9: nomeEstacao
                "\"NOME_FUNCAO\" TEXT," + // 10: nomeFuncao
                "\"DESCRICAO_ABREVIADA\" TEXT," + // 11: descricaoAbreviada
                "\"HISTORICO\" TEXT," + // 12: historico
                "\"DATA_RECEBIDO\" INTEGER," + // 13: dataRecebido
                "\"LIDA\" INTEGER NOT NULL ," + // 14: lida
                "\"ATIVO\" INTEGER NOT NULL ," + // 15: ativo
                "\"RESPONDIDA_KEY\" TEXT);"); // 16: respondidaKey
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "NOTIFICACAO", which does not fail
        // when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICACAO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Notificacao entity) {
        // Statements are reused between entities. Clearing first makes every parameter skipped
        // below for a null field SQL NULL instead of the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which the NOT NULL ID column rejects. The id must
        // therefore be set before insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Binding indexes are 1-based, so each is the Property ordinal plus one (codigoTipo,
        // ordinal 1, binds at 2).
        stmt.bindLong(2, entity.getCodigoTipo());
        stmt.bindLong(3, entity.getPrioridade());

        String codigoLog = entity.getCodigoLog();
        if (codigoLog != null) {
            stmt.bindString(4, codigoLog);
        }

        java.util.Date dataLancamento = entity.getDataLancamento();
        if (dataLancamento != null) {
            // Stored as milliseconds since the epoch. readEntity rebuilds the Date from the same
            // long.
            stmt.bindLong(5, dataLancamento.getTime());
        }

        String cnpj = entity.getCnpj();
        if (cnpj != null) {
            stmt.bindString(6, cnpj);
        }

        String codigoUsuario = entity.getCodigoUsuario();
        if (codigoUsuario != null) {
            stmt.bindString(7, codigoUsuario);
        }

        String nomeFuncionario = entity.getNomeFuncionario();
        if (nomeFuncionario != null) {
            stmt.bindString(8, nomeFuncionario);
        }

        String codigoEstacao = entity.getCodigoEstacao();
        if (codigoEstacao != null) {
            stmt.bindString(9, codigoEstacao);
        }

        String nomeEstacao = entity.getNomeEstacao();
        if (nomeEstacao != null) {
            stmt.bindString(10, nomeEstacao);
        }

        String nomeFuncao = entity.getNomeFuncao();
        if (nomeFuncao != null) {
            stmt.bindString(11, nomeFuncao);
        }

        String descricaoAbreviada = entity.getDescricaoAbreviada();
        if (descricaoAbreviada != null) {
            stmt.bindString(12, descricaoAbreviada);
        }

        String historico = entity.getHistorico();
        if (historico != null) {
            stmt.bindString(13, historico);
        }

        java.util.Date dataRecebido = entity.getDataRecebido();
        if (dataRecebido != null) {
            stmt.bindLong(14, dataRecebido.getTime());
        }
        // true is stored as 1 and false as 0. readEntity turns any nonzero value back into true.
        stmt.bindLong(15, entity.getLida() ? 1L : 0L);
        stmt.bindLong(16, entity.getAtivo());

        String respondidaKey = entity.getRespondidaKey();
        if (respondidaKey != null) {
            stmt.bindString(17, respondidaKey);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, for greenDAO's DatabaseStatement wrapper. Both
     * overloads must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Notificacao entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getCodigoTipo());
        stmt.bindLong(3, entity.getPrioridade());

        String codigoLog = entity.getCodigoLog();
        if (codigoLog != null) {
            stmt.bindString(4, codigoLog);
        }

        java.util.Date dataLancamento = entity.getDataLancamento();
        if (dataLancamento != null) {
            stmt.bindLong(5, dataLancamento.getTime());
        }

        String cnpj = entity.getCnpj();
        if (cnpj != null) {
            stmt.bindString(6, cnpj);
        }

        String codigoUsuario = entity.getCodigoUsuario();
        if (codigoUsuario != null) {
            stmt.bindString(7, codigoUsuario);
        }

        String nomeFuncionario = entity.getNomeFuncionario();
        if (nomeFuncionario != null) {
            stmt.bindString(8, nomeFuncionario);
        }

        String codigoEstacao = entity.getCodigoEstacao();
        if (codigoEstacao != null) {
            stmt.bindString(9, codigoEstacao);
        }

        String nomeEstacao = entity.getNomeEstacao();
        if (nomeEstacao != null) {
            stmt.bindString(10, nomeEstacao);
        }

        String nomeFuncao = entity.getNomeFuncao();
        if (nomeFuncao != null) {
            stmt.bindString(11, nomeFuncao);
        }

        String descricaoAbreviada = entity.getDescricaoAbreviada();
        if (descricaoAbreviada != null) {
            stmt.bindString(12, descricaoAbreviada);
        }

        String historico = entity.getHistorico();
        if (historico != null) {
            stmt.bindString(13, historico);
        }

        java.util.Date dataRecebido = entity.getDataRecebido();
        if (dataRecebido != null) {
            stmt.bindLong(14, dataRecebido.getTime());
        }
        stmt.bindLong(15, entity.getLida() ? 1L : 0L);
        stmt.bindLong(16, entity.getAtivo());

        String respondidaKey = entity.getRespondidaKey();
        if (respondidaKey != null) {
            stmt.bindString(17, respondidaKey);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(Notificacao entity, long rowId) {
        // The key is the entity's own text id, so the SQLite rowId is ignored and the key does not
        // change on insert.
        return entity.getId();
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Notificacao readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query. In a
        // joined row the other entity's columns follow. Primitive fields are read without a null
        // check because their columns are NOT NULL.
        Notificacao entity = new Notificacao( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getInt(offset + 1), // codigoTipo
                cursor.getInt(offset + 2), // prioridade
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // codigoLog
                cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // dataLancamento
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cnpj
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // codigoUsuario
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nomeFuncionario
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // codigoEstacao
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nomeEstacao
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nomeFuncao
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // descricaoAbreviada
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // historico
                cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // dataRecebido
                cursor.getShort(offset + 14) != 0, // lida
                cursor.getInt(offset + 15), // ativo
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // respondidaKey
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Notificacao entity, int offset) {
        // Refills an existing instance in place, using the same column order and null rules as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCodigoTipo(cursor.getInt(offset + 1));
        entity.setPrioridade(cursor.getInt(offset + 2));
        entity.setCodigoLog(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataLancamento(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setCnpj(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCodigoUsuario(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNomeFuncionario(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCodigoEstacao(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNomeEstacao(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNomeFuncao(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDescricaoAbreviada(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHistorico(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDataRecebido(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        // Any nonzero stored value reads back as true.
        entity.setLida(cursor.getShort(offset + 14) != 0);
        entity.setAtivo(cursor.getInt(offset + 15));
        entity.setRespondidaKey(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(Notificacao entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Notificacao entity) {
        // Unlike getKey, this calls getId directly and so expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity.
        return true;
    }

    @Override
    protected final void attachEntity(Notificacao entity) {
        super.attachEntity(entity);
        // Passes the stored session to the entity after the base class has attached it. With the
        // one-argument constructor that session is null.
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    public List<Notificacao> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Presized to the row count so adding entities does not regrow the list.
        List<Notificacao> list = new ArrayList<Notificacao>(count);

        // For an empty cursor moveToFirst is false, so an empty list is returned and identityScope
        // is never locked.
        if (cursor.moveToFirst()) {
            // One lock is held across the whole loop instead of per row. reserveRoom(count)
            // prepares the scope for all rows up front.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }

            boolean moveToNext;
            do {
                try {
                    // Passes lock=false because the identity scope, when present, is already
                    // locked by this method.
                    list.add(loadCurrentDeep(cursor, false));
                    moveToNext = cursor.moveToNext();
                } catch (Throwable exception) {
                    if (identityScope != null) {
                        // A failing row still gets the same identityScope.unlock() call as the normal
                        // path before the exception is rethrown.
                        identityScope.unlock();
                    }
                    throw exception;
                }

            } while (moveToNext);

            // Normal-path release of the lock taken before the loop.
            if (identityScope != null) {
                identityScope.unlock();
            }
        }
        return list;
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Notificacao columns come first under alias T, then NotificacaoRespondida columns
            // under T0. loadCurrentDeep depends on this order to find the joined columns at
            // getAllColumns().length.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');

            SqlUtils.appendColumns(builder, "T0", daoSession.getNotificacaoRespondidaDao().getAllColumns());

            builder.append(" FROM NOTIFICACAO T");
            // A LEFT JOIN keeps a notificacao whose RESPONDIDA_KEY is null or has no match. Its T0
            // columns are then NULL.
            builder.append(" LEFT JOIN NOTIFICACAO_RESPONDIDA T0 ON T.\"RESPONDIDA_KEY\"=T0.\"KEY\"");

            // The trailing space lets callers append "WHERE ..." or another clause directly, as
            // loadDeep and queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /**
     * Loads the entity's current row of a joined query (JOIN), including the joined respondida.
     *
     * @return A new entity with all fields, including resolved joins, filled in.
     */
    protected Notificacao loadCurrentDeep(Cursor cursor, boolean lock) {
        // The Notificacao is read from column 0, the start of the joined row.
        Notificacao entity = loadCurrent(cursor, 0, lock);
        // With 17 Notificacao columns, offset is 17, where the T0 columns begin in the SELECT
        // built by getSelectDeep.
        int offset = getAllColumns().length;

        NotificacaoRespondida respondida = loadCurrentOther(daoSession.getNotificacaoRespondidaDao(), cursor, offset);

        entity.setRespondida(respondida);

        return entity;
    }

    /**
     * Loads an entity with all its joined entities (JOIN) by its primary key. Returns 'null' if no row was found.
     */
    public Notificacao loadDeep(Long key) {
        // Requires the entity to have exactly one primary-key column, because a single value is
        // bound below.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a ? placeholder on T's primary-key column, which keyArray
        // fills.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The Long is sent as its decimal text. For example, key 42 matches a row whose ID is
        // "42".
        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row gives null. More than one row throws IllegalStateException with the row
            // count, so a match must be unique.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock=true because this single load runs outside the locked loop of
            // loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early null return and the
            // exception.
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor (JOIN query), converts to entities (JOIN) and
     * closes the cursor.
     */
    protected List<Notificacao> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closing in finally releases the cursor even when reading a row throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * A raw-style query where you can pass any WHERE clause and arguments (JOIN query).
     */
    public List<Notificacao> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the shared SELECT, so it must begin with the clause
        // keyword, for example "WHERE T.\"LIDA\"=?". selectionArg fills its ? placeholders in
        // order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
}
