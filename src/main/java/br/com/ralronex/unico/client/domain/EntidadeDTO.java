/*
 * Plain data holder for an entity: id, name and principal flag.
 */
package br.com.ralronex.unico.client.domain;

import lombok.Data;

/**
 * Entidade.
 */
@Data
public class EntidadeDTO {
	private Long id;
	private String nome;
	private boolean principal;
}
