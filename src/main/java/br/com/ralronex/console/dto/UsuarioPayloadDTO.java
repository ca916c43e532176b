package br.com.ralronex.console.dto;

import lombok.Data;

/**
 * Dados de um usuário a sincronizar.
 */
@Data
public class UsuarioPayloadDTO {
	private String username;
	private String nome;
	private String email;
}
