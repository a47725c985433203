/*
 * Retrofit GET for the post list; the _fields parameter asks the server for only the six fields
 * that PostBlogResponse reads.
 */
package br.com.zalnerel.inovafarmaapp.interfaces;

import br.com.zalnerel.inovafarmaapp.model.PostBlogResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PostInterface {

	@GET("blog/wp-json/wp/v2/posts?_fields=id,title,excerpt,date,link,jetpack_featured_media_url")
	Call<List<PostBlogResponse>> Posts();

}
