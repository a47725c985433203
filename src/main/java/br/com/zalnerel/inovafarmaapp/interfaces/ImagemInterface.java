/*
 * Retrofit call that POSTs an ImagemEnvio as the request body; nothing goes out until the returned
 * Call is executed or enqueued.
 */
package br.com.zalnerel.inovafarmaapp.interfaces;

import br.com.zalnerel.inovafarmaapp.model.CommandResult;
import br.com.zalnerel.inovafarmaapp.model.ImagemEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ImagemInterface {

	@POST("gerenciamento/belmelor/imagem")
	Call<CommandResult> EnviarImagem(@Body ImagemEnvio imagemEnvio);

}
