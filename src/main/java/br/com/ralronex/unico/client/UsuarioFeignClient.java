package br.com.ralronex.unico.client;

import br.com.ralronex.console.dto.UsuarioPayloadDTO;
import br.com.ralronex.unico.client.domain.UsuarioDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * These paths begin with a slash, unlike most other clients here. The unannotated parameter of
 * sincronizarUsuario is sent as the request body, using the configured encoder.
 */
@FeignClient(name = "unico-usuarios", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface UsuarioFeignClient {

	/**
	 * Busca um Usuario pelo NomeUsuario.
	 *
	 * @param username {@link String}
	 * 
	 * @return the UsuarioDTO {@link UsuarioDTO}
	 */
	@GetMapping("/api/usuarios/byname/{username}")
	UsuarioDTO getUsuarioByUsername(@PathVariable("username") final String username);
	
	/**
	 * Sincronizar.
	 *
	 * @param usuario the usuario
	 * @return {@link UsuarioDTO}
	 */
	@PostMapping("/api/usuarios/sincronizar")
	public UsuarioDTO sincronizarUsuario(UsuarioPayloadDTO usuario);
	
}
