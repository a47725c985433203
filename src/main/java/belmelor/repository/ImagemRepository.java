/*
 * Wraps the session's image DAO for inserts, updates, bulk delete, a per-group listing and a raw
 * per-group count query; each call goes straight to the DAO or its database, with nothing cached.
 */
package belmelor.repository;

import android.database.Cursor;

import br.com.zalnerel.inovafarmaapp.db.DaoSession;
import br.com.zalnerel.inovafarmaapp.db.Imagem;
import br.com.zalnerel.inovafarmaapp.db.ImagemDao;

import java.util.List;

public class ImagemRepository {
    private final ImagemDao dao;

    public ImagemRepository(DaoSession session) {
        this.dao = session.getImagemDao();
    }

    public void update(Imagem imagem) {
        dao.update(imagem);
    }

    /**
     * Matches the group exactly and puts the newest capture first; an unknown group yields an
     * empty list.
     */
    public List findByGroup(String grupo) {
        return dao.queryBuilder()
                .where(ImagemDao.Properties.Grupo.eq(grupo))
                .orderDesc(ImagemDao.Properties.DataCaptura)
                .list();
    }

    /**
     * Returns one row per group, a capture-date column followed by the count; the caller must
     * close the cursor.
     */
    public Cursor loadGroupCounts() {
        return dao.getDatabase().rawQuery(
                "SELECT " + ImagemDao.Properties.DataCaptura.columnName + ", count(*) FROM IMAGEM"
                    + " Group By " + ImagemDao.Properties.Grupo.columnName
                    + " Order By " + ImagemDao.Properties.DataCaptura.columnName + " Desc",
                new String[0]);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public void insert(Imagem imagem) {
        dao.insert(imagem);
    }
}
