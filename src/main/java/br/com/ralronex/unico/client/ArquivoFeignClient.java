package br.com.ralronex.unico.client;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.unico.client.dto.EloArquivoContentDTO;
import br.com.ralronex.unico.client.dto.EloArquivoDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@FeignClient(name = "unico-arquivos", url = "${eureka-host:http://localhost:8761}/unico-api")
public interface ArquivoFeignClient {

	/**
	 * Save file.
	 *
	 * @param arquivoDTO {@link EloArquivoDTO}
	 * @return {@link EloArquivoDTO}
	 */

	@RequestMapping(value = "rest/arquivos", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE)
	EloArquivoDTO post(@RequestBody EloArquivoDTO arquivoDTO);

	/**
	 * Upload file.
	 *
	 * @param arquivo {@link MultipartFile}
	 * @param dataCriacao {@link String}
	 * @return {@link Long}
	 */

	@RequestMapping(value = "rest/arquivos", method = RequestMethod.POST, consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
	Long postFile( MultipartFile arquivo, @RequestParam(value = "dataCriacao") String dataCriacao);

	/**
	 * Find by RSQL filter.
	 *
	 * @param search {@link String}
	 * @return {@link EloPage}
	 */

	@RequestMapping(value = "rest/arquivos", method = RequestMethod.GET)
	EloPage<EloArquivoDTO> findByRSQL(@RequestParam(value = "search", required = true) String search);

	/**
	 * Get file by id.
	 *
	 * @param id {@link Long}
	 * @return {@link EloArquivoDTO}
	 */

	@RequestMapping(value = "rest/arquivos/{id}", method = RequestMethod.GET)
	EloArquivoDTO get(@PathVariable("id") Long id);

	/**
	 * Delete file by id.
	 *
	 * @param id - file id
	 */

	@RequestMapping(value = "rest/arquivos/{id}", method = RequestMethod.DELETE)
	void del(@PathVariable("id") Long id);

	/**
	 * Get photo by pessoaId.
	 *
	 * @param pessoaId - pessoa id
	 * @return EloArquivoContentDTO com a foto da pessoa
	 */

	@RequestMapping(value = "rest/arquivos/foto/{pessoaId}", method = RequestMethod.GET)
	EloArquivoContentDTO getFotoByPessoaId(@PathVariable("pessoaId") Long pessoaId);

}
