/*
 * Holds one post from PostInterface.Posts as parsed JSON and exposes display-ready values: title
 * and excerpt unwrap their rendered HTML, and the image URL is rewritten on read.
 */
package br.com.zalnerel.inovafarmaapp.model;

import app.core.AppUtils;

import java.util.Date;

public class PostBlogResponse {

	private String id;
	private PostBlogFieldRendered title;
	private Date date;
	private String link;
	private PostBlogFieldRendered excerpt;
	private String jetpack_featured_media_url;

	public Date getDate() {
		return date;
	}

	public String getExcerpt() {
		// A missing excerpt yields an empty string; otherwise the rendered HTML goes through
		// AppUtils.stripHtml and every platform line separator is removed.
		if(excerpt != null)
			return AppUtils.stripHtml(excerpt.getRendered()).replaceAll(System.lineSeparator(), "");
		return "";
	}

	public String getId() {
		return id;
	}

	public String getJetpack_featured_media_url() {
		// Substitui os parâmetros da URL por fit=600.
		if(jetpack_featured_media_url != null && jetpack_featured_media_url.contains("?")) {
			// Everything after the first ? is replaced and the field itself is overwritten:
			// img.jpg?w=1200&h=800 becomes img.jpg?fit=600, and later calls keep that value. A URL
			// with no ? is returned unchanged.
			String[] url = jetpack_featured_media_url.split("\\?");
			jetpack_featured_media_url = url[0] + "?fit=600";
		}
		return jetpack_featured_media_url;
	}

	public String getLink() {
		return link;
	}

	public String getTitle() {
		if(title != null)
			return title.getRendered();
		return "";
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setExcerpt(PostBlogFieldRendered excerpt) {
		this.excerpt = excerpt;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJetpack_featured_media_url(String jetpack_featured_media_url) {
		this.jetpack_featured_media_url = jetpack_featured_media_url;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setTitle(PostBlogFieldRendered title) {
		this.title = title;
	}

	public class PostBlogFieldRendered {

		private String rendered;

		public String getRendered() {
			return rendered;
		}

		public void setRendered(String rendered) {
			this.rendered = rendered;
		}
	}
}
