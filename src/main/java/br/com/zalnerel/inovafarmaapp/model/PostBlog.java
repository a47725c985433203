/*
 * Plain mutable holder for one blog post: id, title, excerpt, publication Date, link and image
 * link. Nothing is validated. The no-argument constructor leaves all fields null so a DAO can fill
 * them in through the setters.
 */
package br.com.zalnerel.inovafarmaapp.model;

import java.util.Date;

/**
 * Entity stored by PostBlogDao: one blog post as NoticiaFragment keeps it for offline reading.
 */
public class PostBlog {

	private String id;
	private String title;
	private String excerpt;
	private Date date;
	private String url;
	private String urlImagem;

	public PostBlog() {
	}

	public PostBlog(String id, String title, String excerpt, Date date, String url, String urlImagem) {
		this.id = id;
		this.title = title;
		this.excerpt = excerpt;
		this.date = date;
		this.url = url;
		this.urlImagem = urlImagem;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getExcerpt() {
		return excerpt;
	}

	public void setExcerpt(String excerpt) {
		this.excerpt = excerpt;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * Keeps the caller's Date object itself rather than a copy. A later change to that object, or
	 * to the one getDate returns, changes the post.
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrlImagem() {
		return urlImagem;
	}

	public void setUrlImagem(String urlImagem) {
		this.urlImagem = urlImagem;
	}
}
