package br.com.ralronex.unico.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.unico.client.dto.LeiAtoDTO;
import br.com.ralronex.unico.client.dto.PublicacaoOrgaoOficialAMDTO;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The Interface LeiAtoFeignClient.
 */
@FeignClient(name = "unico-leiatos", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface LeiAtoFeignClient {
	
	/**
	 * Salva o registro de lei ato.
	 *
	 * @param leiAto {@link LeiAtoDTO}
	 * @return o objeto {@link LeiAtoDTO}.
	 */
	@RequestMapping(value = "rest/leiatos", method = RequestMethod.POST)
	public LeiAtoDTO save(LeiAtoDTO leiAto);
	
	/**
	 * Atualiza uma lei ato.
	 *
	 * @param leiAto {@link LeiAtoDTO}
	 * @param id do lei ato {@link Long}
	 * @return o objeto {@link LeiAtoDTO}.
	 */
	@RequestMapping(value = "rest/leiatos/{id}", method = RequestMethod.PUT)
	public LeiAtoDTO update(@RequestBody LeiAtoDTO leiAto, @PathVariable("id") Long id);
	
	/**
	 * Deleta uma lei ato.
	 *
	 * @param id {@link Long}
	 */
	@RequestMapping(value = "rest/leiatos/{id}", method = RequestMethod.DELETE)
	public void delete(@PathVariable("id") Long id);
	
	/**
	 * Busca todos leis ato.
	 *
	 * @param search {@link String} - RSQL string.
	 * @return pagina {@link EloPage}
	 */
	@RequestMapping(value = "rest/leiatos", method = RequestMethod.GET)
	public EloPage<LeiAtoDTO> findAll(
			@RequestParam(value = "search", required = false) String search, Pageable pageable);
			
	/**
	 * Buca um lei ato pelo seu id.
	 *
	 * @param id {@link Long}
	 * @return the LeiAtoDTO - {@link LeiAtoDTO}
	 */
	@RequestMapping(value = "rest/leiatos/{id}", method = RequestMethod.GET)
	public Optional<LeiAtoDTO> findOne(@PathVariable("id") Long id);
	
	/**
	 * The three query parameter names must match the server's exactly, and all three are required.
	 * The date parameters are declared as ISO dates, so they travel as yyyy-MM-dd.
	 */
	@GetMapping("rest/leiatos/filter")
	List<LeiAtoDTO> list(
			@RequestParam(name = "entidade") Long entidade,
			@RequestParam(name = "dataInicial") @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate dataInicial,
			@RequestParam(name = "dataFinal") @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate dataFinal);
	
	/**
	 * This takes the same three query parameters as list. It returns PublicacaoOrgaoOficialAMDTO
	 * items instead of LeiAtoDTO.
	 */
	@GetMapping("rest/leiatos/filter-publicacao-orgao-oficial")
	List<PublicacaoOrgaoOficialAMDTO> findAllPublicacaoOrgaoOficialAMDTOByEntidadeDataPublicacaoBetween(
			@RequestParam(name = "entidade") Long entidade,
			@RequestParam(name = "dataInicial") @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate dataInicial,
			@RequestParam(name = "dataFinal") @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate dataFinal);

	/**
	 * The result is a single Long read from the response body. It takes three required query
	 * parameters: entidade, ano and numeroLei.
	 */
	@GetMapping("rest/leiatos/codigo-tce")
	Long findCodigoTceByAnoEntidadeAndNumeroLei(
			@RequestParam(name = "entidade") Long entidade,
			@RequestParam(name = "ano") Long ano, 
			@RequestParam(name = "numeroLei") Long numeroLei);
}
