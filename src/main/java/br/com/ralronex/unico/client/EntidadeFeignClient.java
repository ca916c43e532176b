package br.com.ralronex.unico.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Interface de comunicação com os endpoint de Entidade via Feign.
 */

@FeignClient(name = "unico-entidades", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface EntidadeFeignClient {

	/**
	 * Busca uma entidade pelo ID.
	 *
	 * @param id da entidade {@link Long}
	 * @return o objeto {@link EntidadeDTO}
	 */
	@GetMapping("api/entidades/{id}")
	EntidadeDTO findOne(@PathVariable(value = "id") final Long id);

	/**
	 * Busca uma entidade principal.
	 *
	 * @return o objeto {@link EntidadeDTO}
	 */
	@GetMapping("api/entidades/principal/entidade")
	EntidadeDTO findEntidadePrincipal();

	/**
	 * Busca todos os registros de entidades.
	 *
	 * @param search filtro.
	 * @param fields campos para retorno.
	 * @param page uma instancia de {@link Pageable} para paginação.
	 *
	 * @return pagina de objetos {@link EloPage}
	 */
	@GetMapping("api/entidades")
	EloPage<EntidadeDTO> getEntidades(@RequestParam(value = "search", required = false) String search,
			@RequestParam(value = "fields", required = false) String fields, Pageable page);

	/**
	 * These two endpoints sit under rest/, not api/ like the ones above. The byte[] return type
	 * hands back the raw response body without JSON decoding.
	 */
	@GetMapping("rest/entidades/principal/brasao")
	byte[] getBrasao();

	/**
	 * The String return type takes the response body as plain text.
	 */
	@GetMapping("rest/entidades/tenantId")
	public String getTenantId();
}
