package br.com.ralronex.unico.client.dto;

import lombok.Data;

/**
 * Arquivo, opcionalmente a foto de uma pessoa.
 */
@Data
public class EloArquivoDTO {
	private Long id;
	private String nome;
	private String dataCriacao;
	private Long pessoaId;
}
