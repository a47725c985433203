/*
 * Retrofit calls for the device session: the first three read the reply as a CommandResult
 * envelope, while the last three return the raw body as a String.
 */
package br.com.zalnerel.inovafarmaapp.interfaces;

import br.com.zalnerel.inovafarmaapp.model.CommandResult;
import br.com.zalnerel.inovafarmaapp.model.LoginBluedesk;
import br.com.zalnerel.inovafarmaapp.model.UsuarioDispositivo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginInterface {

	@POST("gerenciamento/dispositivo/verificar")
	Call<CommandResult> VerificarDispositivo(@Body UsuarioDispositivo usuario);

	@POST("gerenciamento/dispositivo/atualizar-token")
	Call<CommandResult> UpdateToken(@Body UsuarioDispositivo usuario);

	/**
	 * deviceId replaces the {deviceId} segment, URL-encoded by Retrofit, and the POST carries no
	 * body.
	 */
	@POST("gerenciamento/dispositivo/logoff/{deviceId}")
	Call<CommandResult> Logoff(@Path("deviceId") String deviceId);

	@POST("device-auth")
	Call<String> LoginBluedesk(@Body LoginBluedesk login);

	@GET("dispositivo/Database")
	Call<String> Database();

	/**
	 * The token goes out as the token query parameter; Retrofit leaves it off when it is null.
	 */
	@GET("dispositivo/LoginSuporte")
	Call<String> LoginViaToken(@Query("token") String token);

}
