package br.com.ralronex.core.utils;

import java.util.List;

import lombok.Data;

/**
 * Página de resultados de uma busca.
 */
@Data
public class EloPage<T> {
	private List<T> content;
	private long totalElements;
}
