/*
 * Retrofit call that sends a NotificacaoRespondida as the body of a PUT and reads the reply as a
 * CommandResult.
 */
package br.com.zalnerel.inovafarmaapp.interfaces;

import br.com.zalnerel.inovafarmaapp.db.NotificacaoRespondida;
import br.com.zalnerel.inovafarmaapp.model.CommandResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface LiberacaoInterface {

	@PUT("gerenciamento/belmelor/liberacao")
	Call<CommandResult> RealizarLiberacao(@Body NotificacaoRespondida liberacao);

}
