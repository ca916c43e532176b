/*
 * Plain data holder for a user: id, username, name and email.
 */
package br.com.ralronex.unico.client.domain;

import lombok.Data;

/**
 * Usuário.
 */
@Data
public class UsuarioDTO {
	private Long id;
	private String username;
	private String nome;
	private String email;
}
