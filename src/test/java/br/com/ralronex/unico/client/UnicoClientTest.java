/*
 * Exercises the five Feign client interfaces over real HTTP: one Spring Boot context holds both
 * UnicoApiStub, served on a random port, and the clients enabled by the nested Clientes
 * configuration. The eureka-host property is set to that server's own address and unico.tenant-id
 * to teste, and lazy attribute resolution lets client attributes be resolved after
 * local.server.port is known. Each test method drives one client through a sequence of calls, and
 * later calls reuse ids and state returned or stored by earlier ones in the same method.
 */
package br.com.ralronex.unico.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.ralronex.console.dto.UsuarioPayloadDTO;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.unico.client.domain.EntidadeDTO;
import br.com.ralronex.unico.client.dto.EloArquivoDTO;
import br.com.ralronex.unico.client.dto.LeiAtoDTO;
import br.com.ralronex.unico.client.dto.PublicacaoOrgaoOficialAMDTO;
import br.com.ralronex.unico.stub.UnicoApiStub;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.domain.PageRequest;
import org.springframework.mock.web.MockMultipartFile;

/**
 * Os cinco clientes, habilitados como numa aplicação, contra o substituto do unico-api.
 */
@SpringBootTest(classes = { UnicoApiStub.class, UnicoClientTest.Clientes.class },
		webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
		properties = { "spring.cloud.openfeign.lazy-attributes-resolution=true",
				"eureka-host=http://localhost:${local.server.port}", "unico.tenant-id=teste" })
class UnicoClientTest {

	// Enables Feign scanning of br.com.ralronex.unico.client as an application would, so the
	// client interfaces below exist as injectable beans.
	@Configuration
	@EnableFeignClients(basePackages = "br.com.ralronex.unico.client")
	static class Clientes {
	}

	@Autowired
	AgendadorArquivoFeignClient agendadores;
	@Autowired
	ArquivoFeignClient arquivos;
	@Autowired
	EntidadeFeignClient entidades;
	@Autowired
	LeiAtoFeignClient leis;
	@Autowired
	UsuarioFeignClient usuarios;

	@Test
	void agendadorPorUuid() {
		// A fixed UUID is expected to be found, while a fresh random one must come back as an
		// empty Optional rather than an error.
		UUID id = UUID.fromString("6f1c2a9e-3b4d-4e5f-8a7b-9c0d1e2f3a4b");
		assertEquals(id, agendadores.findAgendadorById(id).orElseThrow().getId());
		assertTrue(agendadores.findAgendadorById(UUID.randomUUID()).isEmpty());
	}

	@Test
	void arquivos() {
		// The upload carries no pessoaId, so the photo lookup by person only works after the JSON
		// post below links the record to person 7.
		Long id = arquivos.postFile(new MockMultipartFile("arquivo", "foto.png", "image/png", new byte[] { 1, 2 }), "2026-12-17");
		EloArquivoDTO arquivo = arquivos.get(id);
		assertEquals("foto.png", arquivo.getNome());
		assertEquals("2026-12-17", arquivo.getDataCriacao());
		// Posting the DTO with its id already set is expected to keep that id, so it updates the
		// uploaded record instead of creating another.
		arquivo.setPessoaId(7L);
		assertEquals(id, arquivos.post(arquivo).getId());
		assertArrayEquals(new byte[] { 1, 2 }, arquivos.getFotoByPessoaId(7L).getConteudo());
		// The two RSQL conditions joined by ';' must both hold; comparing with the local DTO works
		// because Lombok @Data gives field-by-field equals.
		assertEquals(List.of(arquivo), arquivos.findByRSQL("pessoaId==7;nome==foto.png").getContent());
		arquivos.del(id);
		// After deletion the total count, not only the page content, must drop to zero.
		assertEquals(0, arquivos.findByRSQL("pessoaId==7").getTotalElements());
	}

	@Test
	void entidades() throws Exception {
		// Names and ids here are not created by this test; they come from the entities the server
		// is configured with.
		assertEquals("Câmara Municipal", entidades.findOne(2L).getNome());
		assertEquals(1L, entidades.findEntidadePrincipal().getId());
		// Only nome is asked for as a field, which is why the returned id is expected to be null;
		// page index 1 with size 1 skips one match and returns the next, while totalElements still
		// counts both matches.
		EloPage<EntidadeDTO> pagina = entidades.getEntidades("principal==false", "nome", PageRequest.of(1, 1));
		assertEquals(2, pagina.getTotalElements());
		assertEquals("Fundo Municipal de Saúde", pagina.getContent().get(0).getNome());
		assertNull(pagina.getContent().get(0).getId());
		// The logo bytes must equal the brasao.png classpath resource, and the tenant id must
		// equal the unico.tenant-id property set on this test.
		assertArrayEquals(new ClassPathResource("brasao.png").getContentAsByteArray(), entidades.getBrasao());
		assertEquals("teste", entidades.getTenantId());
	}

	@Test
	void leisAtos() {
		// Both acts are for entidade 9 and year 2026; one is published on 31 March and the other
		// on 1 April, so the March period below tests an inclusive end date and the day just after
		// it.
		LeiAtoDTO dentro = leis.save(lei(5L, LocalDate.of(2026, 3, 31)));
		LeiAtoDTO fora = leis.save(lei(6L, LocalDate.of(2026, 4, 1)));
		// Changing codigoTce and then updating checks that update both returns and stores the
		// changed act, which findOne confirms.
		dentro.setCodigoTce(123L);
		assertEquals(dentro, leis.update(dentro, dentro.getId()));
		assertEquals(dentro, leis.findOne(dentro.getId()).orElseThrow());
		// A page size of 1 still reports totalElements 2, since both saved acts match entidade 9
		// and ano 2026.
		assertEquals(2, leis.findAll("entidade==9;ano==2026", PageRequest.of(0, 1)).getTotalElements());
		// For 1 to 31 March 2026, inclusive bounds keep act 5 (published on 31 March) and drop act
		// 6 (published on 1 April), for both the full list and the publication projection.
		LocalDate inicio = LocalDate.of(2026, 3, 1);
		LocalDate fim = LocalDate.of(2026, 3, 31);
		assertEquals(List.of(dentro), leis.list(9L, inicio, fim));
		List<PublicacaoOrgaoOficialAMDTO> publicacoes = leis.findAllPublicacaoOrgaoOficialAMDTOByEntidadeDataPublicacaoBetween(9L, inicio, fim);
		assertEquals(List.of(5L), publicacoes.stream().map(PublicacaoOrgaoOficialAMDTO::getNumeroLei).toList());
		// Expected to return 123, the codigoTce stored for act 5 by the update above.
		assertEquals(123L, leis.findCodigoTceByAnoEntidadeAndNumeroLei(9L, 2026L, 5L));
		// After deleting act 6, findOne must give an empty Optional rather than fail.
		leis.delete(fora.getId());
		assertTrue(leis.findOne(fora.getId()).isEmpty());
	}

	@Test
	void usuarios() {
		// The payload has no email; the username is what identifies the user across
		// synchronizations.
		UsuarioPayloadDTO payload = new UsuarioPayloadDTO();
		payload.setUsername("ana");
		payload.setNome("Ana");
		Long id = usuarios.sincronizarUsuario(payload).getId();
		payload.setNome("Ana Souza");
		// Synchronizing the same username again must keep the first id while replacing the name,
		// which the lookup by username then confirms.
		assertEquals(id, usuarios.sincronizarUsuario(payload).getId());
		assertEquals("Ana Souza", usuarios.getUsuarioByUsername("ana").getNome());
	}

	// Builds an unsaved act with no id, for entidade 9 and year 2026; the caller chooses the law
	// number and the publication date.
	private static LeiAtoDTO lei(Long numeroLei, LocalDate dataPublicacao) {
		LeiAtoDTO lei = new LeiAtoDTO();
		lei.setEntidade(9L);
		lei.setAno(2026L);
		lei.setNumeroLei(numeroLei);
		lei.setDataPublicacao(dataPublicacao);
		return lei;
	}
}
