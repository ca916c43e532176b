package br.com.ralronex.unico.client.dto;

import java.time.LocalDate;

import lombok.Data;

/**
 * Publicação de uma lei ou ato no órgão oficial.
 */
@Data
public class PublicacaoOrgaoOficialAMDTO {
	private Long numeroLei;
	private Long ano;
	private LocalDate dataPublicacao;
}
