package br.com.ralronex.unico.client.dto;

import lombok.Data;

/**
 * Nome e conteúdo de um arquivo.
 */
@Data
public class EloArquivoContentDTO {
	private String nome;
	private byte[] conteudo;
}
