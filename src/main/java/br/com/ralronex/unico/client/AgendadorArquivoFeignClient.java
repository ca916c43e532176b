/*
 * Fetches one file scheduler record by its UUID from the remote unico-api service through a
 * declarative HTTP GET client.
 */
package br.com.ralronex.unico.client;

import br.com.ralronex.unico.client.dto.AgendadorArquivoDTO;

import java.util.Optional;
import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The base URL is the eureka-host property, or localhost:8761 when unset, with /unico-api
 * appended.
 */
@FeignClient(name = "unico-agendador-arquivos", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface AgendadorArquivoFeignClient {

	/**
	 * The {agendadorId} placeholder is filled from the UUID argument's string form.
	 */
	@RequestMapping(value = "/rest/agendadorarquivo/agendador/{agendadorId}", method = RequestMethod.GET)
	Optional<AgendadorArquivoDTO> findAgendadorById(@PathVariable("agendadorId")UUID agendadorId);
}
