/*
 * Plain data holder for a file scheduler: UUID id and description.
 */
package br.com.ralronex.unico.client.dto;

import java.util.UUID;

import lombok.Data;

/**
 * Agendador de arquivos.
 */
@Data
public class AgendadorArquivoDTO {
	private UUID id;
	private String descricao;
}
