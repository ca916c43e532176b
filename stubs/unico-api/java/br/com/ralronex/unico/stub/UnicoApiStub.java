/*
 * Stand-in for the unico-api server, which cannot be had here: keeps everything in memory and
 * answers each call of the Feign clients in br.com.ralronex.unico.client. Not the real server.
 */
package br.com.ralronex.unico.stub;

import br.com.ralronex.console.dto.UsuarioPayloadDTO;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.unico.client.domain.EntidadeDTO;
import br.com.ralronex.unico.client.domain.UsuarioDTO;
import br.com.ralronex.unico.client.dto.AgendadorArquivoDTO;
import br.com.ralronex.unico.client.dto.EloArquivoContentDTO;
import br.com.ralronex.unico.client.dto.EloArquivoDTO;
import br.com.ralronex.unico.client.dto.LeiAtoDTO;
import br.com.ralronex.unico.client.dto.PublicacaoOrgaoOficialAMDTO;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.core.io.Resource;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@SpringBootApplication
@RestController
@RequiredArgsConstructor
@EnableConfigurationProperties(UnicoApiStub.Unico.class)
public class UnicoApiStub {

	/**
	 * Configuração: o que nenhum cliente cria vem daqui.
	 */
	@ConfigurationProperties("unico")
	record Unico(String tenantId, Resource brasao, List<EntidadeDTO> entidades, List<AgendadorArquivoDTO> agendadores) {
	}

	private final Unico unico;
	private final ObjectMapper mapper;
	private final AtomicLong ids = new AtomicLong();
	private final Map<Long, EloArquivoDTO> arquivos = new ConcurrentHashMap<>();
	private final Map<Long, byte[]> conteudos = new ConcurrentHashMap<>();
	private final Map<Long, LeiAtoDTO> leiAtos = new ConcurrentHashMap<>();
	private final Map<String, UsuarioDTO> usuarios = new ConcurrentHashMap<>();

	public static void main(String[] args) {
		SpringApplication.run(UnicoApiStub.class, args);
	}

	@GetMapping("rest/agendadorarquivo/agendador/{id}")
	AgendadorArquivoDTO agendador(@PathVariable UUID id) {
		return primeiro(unico.agendadores(), "id==" + id);
	}

	@PostMapping(value = "rest/arquivos", consumes = MediaType.APPLICATION_JSON_VALUE)
	EloArquivoDTO salvarArquivo(@RequestBody EloArquivoDTO arquivo) {
		if (arquivo.getId() == null) {
			arquivo.setId(ids.incrementAndGet());
		}
		arquivos.put(arquivo.getId(), arquivo);
		return arquivo;
	}

	@PostMapping(value = "rest/arquivos", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
	Long enviarArquivo(@RequestPart MultipartFile arquivo, @RequestParam String dataCriacao) throws IOException {
		EloArquivoDTO novo = new EloArquivoDTO();
		novo.setNome(arquivo.getOriginalFilename());
		novo.setDataCriacao(dataCriacao);
		conteudos.put(salvarArquivo(novo).getId(), arquivo.getBytes());
		return novo.getId();
	}

	@GetMapping("rest/arquivos")
	EloPage<EloArquivoDTO> arquivos(@RequestParam String search, Pageable page) {
		return pagina(filtrar(arquivos.values(), search), page);
	}

	@GetMapping("rest/arquivos/{id}")
	EloArquivoDTO arquivo(@PathVariable Long id) {
		return arquivos.get(id);
	}

	@DeleteMapping("rest/arquivos/{id}")
	void apagarArquivo(@PathVariable Long id) {
		arquivos.remove(id);
		conteudos.remove(id);
	}

	@GetMapping("rest/arquivos/foto/{pessoaId}")
	EloArquivoContentDTO foto(@PathVariable Long pessoaId) {
		EloArquivoDTO arquivo = primeiro(arquivos.values(), "pessoaId==" + pessoaId);
		EloArquivoContentDTO foto = new EloArquivoContentDTO();
		foto.setNome(arquivo.getNome());
		foto.setConteudo(conteudos.get(arquivo.getId()));
		return foto;
	}

	@GetMapping("api/entidades/{id}")
	EntidadeDTO entidade(@PathVariable Long id) {
		return primeiro(unico.entidades(), "id==" + id);
	}

	@GetMapping("api/entidades/principal/entidade")
	EntidadeDTO principal() {
		return primeiro(unico.entidades(), "principal==true");
	}

	@GetMapping("api/entidades")
	EloPage<Object> entidades(@RequestParam(required = false) String search, @RequestParam(required = false) String fields,
			Pageable page) {
		return pagina(filtrar(unico.entidades(), search).stream().map(e -> {
			Map<?, ?> item = mapper.convertValue(e, Map.class);
			if (fields != null) {
				item.keySet().retainAll(List.of(fields.split(",")));
			}
			return (Object) item;
		}).toList(), page);
	}

	@GetMapping("rest/entidades/principal/brasao")
	byte[] brasao() throws IOException {
		return unico.brasao().getContentAsByteArray();
	}

	@GetMapping("rest/entidades/tenantId")
	String tenantId() {
		return unico.tenantId();
	}

	@PostMapping("rest/leiatos")
	LeiAtoDTO salvarLeiAto(@RequestBody LeiAtoDTO leiAto) {
		return atualizarLeiAto(leiAto, ids.incrementAndGet());
	}

	@PutMapping("rest/leiatos/{id}")
	LeiAtoDTO atualizarLeiAto(@RequestBody LeiAtoDTO leiAto, @PathVariable Long id) {
		leiAto.setId(id);
		leiAtos.put(id, leiAto);
		return leiAto;
	}

	@DeleteMapping("rest/leiatos/{id}")
	void apagarLeiAto(@PathVariable Long id) {
		leiAtos.remove(id);
	}

	@GetMapping("rest/leiatos/{id}")
	LeiAtoDTO leiAto(@PathVariable Long id) {
		return leiAtos.get(id);
	}

	@GetMapping("rest/leiatos")
	EloPage<LeiAtoDTO> leiAtos(@RequestParam(required = false) String search, Pageable page) {
		return pagina(filtrar(leiAtos.values(), search), page);
	}

	@GetMapping("rest/leiatos/filter")
	List<LeiAtoDTO> periodo(@RequestParam Long entidade, @RequestParam LocalDate dataInicial, @RequestParam LocalDate dataFinal) {
		return filtrar(leiAtos.values(), "entidade==" + entidade).stream().filter(
				l -> !l.getDataPublicacao().isBefore(dataInicial) && !l.getDataPublicacao().isAfter(dataFinal)).toList();
	}

	@GetMapping("rest/leiatos/filter-publicacao-orgao-oficial")
	List<PublicacaoOrgaoOficialAMDTO> publicacoes(@RequestParam Long entidade, @RequestParam LocalDate dataInicial,
			@RequestParam LocalDate dataFinal) {
		return periodo(entidade, dataInicial, dataFinal).stream()
				.map(l -> mapper.convertValue(l, PublicacaoOrgaoOficialAMDTO.class)).toList();
	}

	@GetMapping("rest/leiatos/codigo-tce")
	Long codigoTce(@RequestParam Long entidade, @RequestParam Long ano, @RequestParam Long numeroLei) {
		return primeiro(leiAtos.values(), "entidade==" + entidade + ";ano==" + ano + ";numeroLei==" + numeroLei).getCodigoTce();
	}

	@GetMapping("/api/usuarios/byname/{username}")
	UsuarioDTO usuario(@PathVariable String username) {
		return usuarios.get(username);
	}

	@PostMapping("/api/usuarios/sincronizar")
	UsuarioDTO sincronizar(@RequestBody UsuarioPayloadDTO payload) {
		UsuarioDTO usuario = mapper.convertValue(payload, UsuarioDTO.class);
		UsuarioDTO anterior = usuarios.get(payload.getUsername());
		usuario.setId(anterior == null ? ids.incrementAndGet() : anterior.getId());
		usuarios.put(usuario.getUsername(), usuario);
		return usuario;
	}

	/**
	 * Filtro RSQL: comparações campo==valor unidas por ';', sobre os campos JSON dos itens.
	 */
	private <T> List<T> filtrar(Collection<T> itens, String search) {
		return itens.stream().filter(item -> search == null || Arrays.stream(search.split(";")).allMatch(c -> {
			String[] campoValor = c.split("==", 2);
			return campoValor[1].equals(String.valueOf(mapper.convertValue(item, Map.class).get(campoValor[0])));
		})).toList();
	}

	private <T> T primeiro(Collection<T> itens, String search) {
		return filtrar(itens, search).stream().findFirst().orElse(null);
	}

	private <T> EloPage<T> pagina(List<T> itens, Pageable page) {
		EloPage<T> pagina = new EloPage<>();
		pagina.setContent(itens.stream().skip(page.getOffset()).limit(page.getPageSize()).toList());
		pagina.setTotalElements(itens.size());
		return pagina;
	}
}
