package br.com.ralronex.unico.client.dto;

import java.time.LocalDate;

import lombok.Data;

/**
 * Lei ou ato de uma entidade.
 */
@Data
public class LeiAtoDTO {
	private Long id;
	private Long entidade;
	private Long ano;
	private Long numeroLei;
	private LocalDate dataPublicacao;
	private Long codigoTce;
}
