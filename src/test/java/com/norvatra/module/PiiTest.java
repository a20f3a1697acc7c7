/*
 * Runs Pii as a separate Java process inside a fresh temporary folder, then checks what it
 * printed, the result file it wrote and its error log. setUp copies the data files into that
 * folder and writes DOC as doc.txt before each test. run starts the child with the current JVM and
 * class path, in the temp folder as its working directory, so every relative path the tests pass
 * or read resolves there.
 */
package com.norvatra.module;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Pii 를 프로그램처럼 별도 프로세스로 실행한다. 작업 폴더에는 배포되는 데이터 파일과 lib/libsn3fjni.so 가 있다.
 */
class PiiTest {

	// 유효한 주민번호/카드번호 하나씩, 날짜가 틀린 것, 체크섬이 틀린 것, Luhn 이 틀린 카드, 핸드폰, 이메일
	private static final String DOC = "주민 900101-1234568 날짜오류 901301-1234567 체크오류 900101-1234567\n"
			+ "카드 4111-1111-1111-1111 오류카드 4111-1111-1111-1112\n" + "폰 010-1234-5678 메일 hong@example.com\n";

	// zip -P 가 만드는 것처럼 general purpose flag 의 bit 0(암호화)이 켜진 로컬 파일 헤더
	private static final byte[] ENCRYPTED_ZIP = { 'P', 'K', 3, 4, 20, 0, 9, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 1, 0, 0, 0, 'a' };

	/**
	 * JUnit makes a new directory for each test, so any files a test changes or deletes do not
	 * affect later tests.
	 */
	@TempDir
	Path work;

	@BeforeEach
	void setUp() throws Exception {
		// Sources are resolved against the test's own working directory, so the run fails if any
		// of them is missing there; createDirectories is needed first because lib/ does not yet
		// exist in the temp folder.
		for (String name : new String[] { "parttern.data", "keyword.txt", "encriptFile.txt", "lib/libsn3fjni.so" }) {
			Files.createDirectories(work.resolve(name).getParent());
			Files.copy(Path.of(name), work.resolve(name));
		}
		Files.writeString(work.resolve("doc.txt"), DOC);
	}

	/**
	 * Shorthand for a run that must exit with status 0.
	 */
	private String run(String... args) throws Exception {
		return run(0, args);
	}

	/**
	 * Stderr is inherited so the child's errors appear in the test output, while stdout is read to
	 * the end before waitFor, which keeps a full pipe from stalling the child; the captured output
	 * is the failure message if the status differs.
	 */
	private String run(int status, String... args) throws Exception {
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), Pii.class.getName()));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).directory(work.toFile())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		String out = new String(process.getInputStream().readAllBytes(), UTF_8).trim();
		assertEquals(status, process.waitFor(), out);
		return out;
	}

	private String read(String name) throws Exception {
		return Files.readString(work.resolve(name), UTF_8);
	}

	/**
	 * Logs are named by eight digits; errorsAreLoggedAndEndTheRun calls this after several failing
	 * runs and still expects exactly one file, so those runs share one log.
	 */
	private String errorLog() throws Exception {
		File[] logs = work.resolve("log").toFile().listFiles((dir, name) -> name.matches("\\d{8}\\.log"));
		assertEquals(1, logs.length);
		return Files.readString(logs[0].toPath(), UTF_8);
	}

	@Test
	void noOptionsPrintsOptionList() throws Exception {
		String out = run();
		// Each option must appear in the usage text as a space, a dash, its name and a comma.
		for (String option : new String[] { "i", "o", "p", "f", "log", "rl", "sl", "sn", "ver", "k", "c" }) {
			assertTrue(out.contains(" -" + option + ","), option + " in " + out);
		}
	}

	@Test
	void scanOneFileCountsValidNumbersOnly() throws Exception {
		JSONObject result = new JSONObject(run("-i", "doc.txt", "-c", "-o", "res.txt"));
		// The date, checksum and Luhn variants in DOC are not counted, so s and c score one each;
		// across these tests s sits at index 0, c at 3, h at 5 and e at 6.
		assertEquals("1,0,0,1,0,1,1,0", result.getString("count"));
		assertEquals(0, result.getInt("encript"));
		assertEquals("[{\"s\":\"900101-1234568\"},{\"c\":\"4111-1111-1111-1111\"},{\"h\":\"010-1234-5678\"},"
				+ "{\"e\":\"hong@example.com\"}]", result.getJSONArray("keyword").toString());
		String res = read("res.txt");
		assertTrue(res.contains("filename = doc.txt\nencript = 0\ncount = 1,0,0,1,0,1,1,0\nkeyword\n"
				+ "s = 900101-1234568\nc = 4111-1111-1111-1111\nh = 010-1234-5678\ne = hong@example.com\n"), res);

		// -p 는 결과 파일과 콘솔의 집계와 목록을 제한한다; -sl 원본 폴더, -rl 결과 폴더
		Files.createDirectories(work.resolve("src"));
		Files.move(work.resolve("doc.txt"), work.resolve("src/doc.txt"));
		// The bare name doc.txt is found under the -sl folder and res.txt is written under the -rl
		// folder.
		result = new JSONObject(run("-sl", "src", "-i", "doc.txt", "-rl", "out", "-o", "res.txt", "-p", "SH", "-c"));
		// With -p SH only s and h remain, so index 3 (c) and index 6 (e) drop to 0 and no c line
		// is written.
		assertEquals("1,0,0,0,0,1,0,0", result.getString("count"));
		res = read("out/res.txt");
		assertTrue(res.contains("count = 1,0,0,0,0,1,0,0\nkeyword\ns = 900101-1234568\nh = 010-1234-5678\n"), res);
		assertFalse(res.contains("c = "), res);
	}

	@Test
	void scanFolderGivesEachFileItsOwnFigures() throws Exception {
		Path docs = Files.createDirectories(work.resolve("docs"));
		Files.writeString(docs.resolve("a.txt"), "폰 010-1234-5678");
		Files.writeString(docs.resolve("b.txt"), "메일 hong@example.com");
		Files.writeString(docs.resolve("c.txt"), "");
		// Pii 와 같은 순서(File.listFiles)에서 텍스트 파일이 암호화 zip 뒤에 오도록 한다
		List<File> order;
		Path zip = null;
		// Tries e0.zip, e1.zip and so on, deleting each candidate that listFiles puts last, until
		// a text file follows the zip; the loop ends only once such a name turns up.
		for (int n = 0;; n++) {
			if (zip != null) {
				Files.delete(zip);
			}
			zip = Files.write(docs.resolve("e" + n + ".zip"), ENCRYPTED_ZIP);
			order = Arrays.asList(docs.toFile().listFiles());
			if (order.indexOf(zip.toFile()) < order.size() - 1) {
				break;
			}
		}

		// A folder scan returns one object per file in listFiles order, the empty c.txt included.
		JSONArray results = new JSONArray(run("-f", "docs", "-c", "-o", "res.txt"));
		assertEquals(4, results.length());
		for (int i = 0; i < results.length(); i++) {
			JSONObject result = results.getJSONObject(i);
			String name = result.getString("filename");
			assertEquals(order.get(i).getName(), name);
			// A text file listed after the zip still reports 0, showing the flag is not carried
			// over from file to file.
			assertEquals(name.endsWith(".zip") ? 1 : 0, result.getInt("encript"), name);
			assertEquals(name.equals("a.txt") ? "0,0,0,0,0,1,0,0"
					: name.equals("b.txt") ? "0,0,0,0,0,0,1,0" : "0,0,0,0,0,0,0,0", result.getString("count"), name);
		}
		String res = read("res.txt");
		// The -1 limit keeps trailing empty pieces, so the piece count minus one is the number of
		// encriptFile lines.
		assertEquals(1, res.split("encriptFile = ", -1).length - 1, res);
		assertTrue(res.contains("encriptFile = docs/" + zip.getFileName() + "\n"), res);
	}

	@Test
	void snippetsShowNCharactersAround() throws Exception {
		// Two characters on each side: "폰 " before the number and " 메" after it.
		JSONObject result = new JSONObject(run("-i", "doc.txt", "-c", "-p", "h", "-sn", "2"));
		assertEquals("[{\"h\":\"폰 010-1234-5678 메\"}]", result.getJSONArray("snippet").toString());
	}

	@Test
	void bannedKeywordsAreMatched() throws Exception {
		Files.writeString(work.resolve("doc.txt"), "이 문서는 대외비, confidential 입니다");
		JSONObject result = new JSONObject(run("-i", "doc.txt", "-c", "-k", "-sn", "1"));
		assertEquals(2, result.getInt("b.count"));
		assertEquals("대외비 || confidential", result.getString("b.keyword"));
		// With -sn 1 each match gets one character either side, and matches are joined with " ||
		// ".
		assertEquals(" 대외비, ||  confidential ", result.getString("b.snippet"));
	}

	@Test
	void encryptedFileIsCountedAndNamed() throws Exception {
		Files.write(work.resolve("secret.zip"), ENCRYPTED_ZIP);
		JSONObject result = new JSONObject(run("-i", "secret.zip", "-c", "-o", "res.txt"));
		assertEquals(1, result.getInt("encript"));
		// Given as a bare -i name, the encrypted file is reported by its full path inside the work
		// folder.
		assertTrue(read("res.txt").contains("encriptFile = " + work.resolve("secret.zip") + "\n"));
	}

	@Test
	void versionIsReported() throws Exception {
		JSONObject result = new JSONObject(run("-i", "doc.txt", "-c", "-o", "res.txt", "-ver"));
		assertEquals("Pii version \"1.0.0.1\"", result.getString("ver"));
		assertTrue(read("res.txt").endsWith("ver = Pii version \"1.0.0.1\"\n"));
	}

	@Test
	void errorsAreLoggedAndEndTheRun() throws Exception {
		// A failing run exits with 1 and prints nothing; with -log the message goes both to the
		// log file and to the result file.
		assertEquals("", run(1, "-i", "missing.txt", "-c", "-o", "res.txt", "-log"));
		assertTrue(errorLog().contains("]:No search target file"));
		assertTrue(read("res.txt").contains("]:No search target file"));

		run(1, "-x");
		assertTrue(errorLog().contains("Unrecognized option: -x"));

		// The files are broken one after another within this test, and each check only needs its
		// new message to appear somewhere in the shared log.
		Files.writeString(work.resolve("keyword.txt"), "");
		assertEquals("", run(1, "-i", "doc.txt", "-c", "-k"));
		assertTrue(errorLog().contains("]:keyword.txt File data check."));

		// The message names encript.txt even though encriptFile.txt is the file removed.
		Files.delete(work.resolve("encriptFile.txt"));
		assertEquals("", run(1, "-i", "doc.txt", "-c"));
		assertTrue(errorLog().contains("]:encript.txt File not found."));

		Files.delete(work.resolve("parttern.data"));
		assertEquals("", run(1, "-i", "doc.txt", "-c"));
		assertTrue(errorLog().contains("]:parttern.data File not found."));
	}
}
