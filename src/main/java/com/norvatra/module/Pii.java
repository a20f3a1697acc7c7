package com.norvatra.module;

import com.norvatra.module.util.LogManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;
import org.json.JSONArray;
import org.json.JSONObject;

import quatenix.next.JFilter;

public class Pii {

	private String inputFileName = null;
	private String outputFileName = null;
	private String privacyTypes = null;
	private String inputFolderName = null;
	private boolean logOutput = false;
	private String resultFolder = null;
	private String sourceFolder = null;
	private int snippetLength = 0;
	private boolean banKeywordCheck = false;
	private boolean versionOutput = false;
	private boolean fileOutput = true;
	private boolean consoleOutput = false;
	private JSONArray partternJsonArray = null;
	private String keyWord = null;
	private String[] encriptFile = null;

	private String resultFileName = null;
	private int[] resultKeywordCount = new int[8];
	private String[] resultKeyword = new String[8];
	private String[] resultSnippet = new String[8];
	private String[] patternKeyword = new String[] { "s", "p", "d", "c", "b", "h", "e", "i" };
	private int resultBanKeywordCount = 0;
	private String resultBanKeyword = null;
	private String resultBanSnippet = null;
	private int resultEncriptCount = 0;
	private String resultEncriptFile = null;

	public static void main(String[] args) {
		try {
			Pii obj = new Pii();
			obj.run(args);
		} catch (Exception e) {
			LogManager.errorLog(LogManager.logPath, e);
		}
	}

	private void run(String[] args) {
		try {
			// 파라메터 검증후 파라메터 담기
			paramValidation(args);

			// 패턴 파일 가져오기
			readPartternFile();

			// 해독 파일 가져오기
			readEncriptFile();

			// 금칙어 가져오기
			if (banKeywordCheck) {
				readKeyWordFile();
			}

			// 검색어 설정
			String content = "";

			// 단일 파일
			if (inputFileName != null) {

				resultFileName = inputFileName;

				if (sourceFolder == null) {
					inputFileName = LogManager.defaultPath + inputFileName;
				} else {
					inputFileName = sourceFolder + inputFileName;
				}

				// snfilter 연동 메소드
				content = fileText(inputFileName);

				// 패턴매칭 검색 메소드
				findPattern(content, partternJsonArray);

				// 금칙어 검색 메소드
				if (banKeywordCheck) {
					findBanKeyword(content, keyWord);
				}

				// 결과 파일 만들기, 설정값이 있을시만
				if (fileOutput) {
					outPutFile();
				}

				// 콘솔 출력
				JSONObject object = new JSONObject();
				if (consoleOutput) {
					// 콘솔 아웃풋 메소드
					object = outPutConsole();
				}

				System.out.println(object.toString());

				// 폴더면 폴더 내의 파일 찾아서 돌리기
			} else if (inputFileName == null && inputFolderName != null) {

				File dirFile = new File(inputFolderName);
				File[] fileList = dirFile.listFiles();
				JSONArray jsonArray = new JSONArray();

				for (int count = 0; count < fileList.length; count++) {

					resultFileName = fileList[count].getName();

					// snfilter 연동 메소드
					content = fileText(inputFolderName + fileList[count].getName());

					// 패턴매칭 검색 메소드
					findPattern(content, partternJsonArray);

					// 금칙어 검색 메소드
					if (banKeywordCheck) {
						findBanKeyword(content, keyWord);
					}

					// 결과 파일 만들기, 설정값이 있을시만
					if (fileOutput) {
						outPutFile();
					}

					// 콘솔 출력 메소드
					if (consoleOutput) {
						JSONObject object = outPutConsole();
						jsonArray.put(object);
					}

				}

				System.out.println(jsonArray.toString());
			}

		} catch (Exception e) {
			// 파일 지정이 되어 있으면 파일에도 저장하는 메소드.
			errorExit(resultFolder, outputFileName, e);
			errorExit(e);
		}
	}

	// 파라메터 검증.
	private void paramValidation(String[] args) {
		// create the command line parser
		CommandLineParser parser = new DefaultParser();

		// create the Options
		Options options = setOptions();

		CommandLine line = null;

		if (args.length == 0) {

			HelpFormatter formatter = new HelpFormatter();
			String runProgram = "java Pii [options]";
			formatter.printHelp(runProgram, options);
			System.exit(0);

		} else {
			try {

				// parse the command line arguments
				line = parser.parse(options, args);

				// 단일 검색어
				if (line.hasOption("i")) {
					inputFileName = line.getOptionValue("i");
				}

				// 결과 파일
				if (line.hasOption("o")) {
					outputFileName = line.getOptionValue("o");
				} else {
					fileOutput = false;
				}

				// 프라이버시 종류
				if (line.hasOption("p")) {
					privacyTypes = line.getOptionValue("p").toLowerCase();
				} else {
					privacyTypes = "spdcbhei";
				}

				// 폴더 검색어
				if (line.hasOption("f")) {
					inputFolderName = line.getOptionValue("f") + File.separator;
				}

				// 로그 출력
				if (line.hasOption("log")) {
					logOutput = true;
				}

				// 결과 출력 파일 위치
				if (line.hasOption("rl")) {
					resultFolder = line.getOptionValue("rl") + File.separator;
				}

				// 소스 파일 위치
				if (line.hasOption("sl")) {
					sourceFolder = line.getOptionValue("sl") + File.separator;
				}

				// 스니펫 길이
				if (line.hasOption("sn")) {
					snippetLength = Integer.parseInt(line.getOptionValue("sn"));
				}

				// 버전 정보
				if (line.hasOption("ver")) {
					versionOutput = true;
				}

				// 금칙어 설정 검색
				if (line.hasOption("k")) {
					banKeywordCheck = true;
				}

				// 콘솔 출력
				if (line.hasOption("c")) {
					consoleOutput = true;
				}
				
				
				
				// 로그 파일 파라메터 미설정시 파라메터 셋팅.
				if (outputFileName == null) {
					Calendar calender = Calendar.getInstance();

					SimpleDateFormat date = new SimpleDateFormat("yyyyMMddHHmm");
					String writeTime = date.format(calender.getTime());
					outputFileName = "pii_" + writeTime + ".log";
				}
				
				

				if (resultFolder == null) {
					resultFolder = LogManager.defaultPath + File.separator;
				}

			} catch (ParseException exp) {
				// oops, something went wrong
				errorExit(exp);
			}
		}
	}

	// 패턴 파일 읽어 오기
	private void readPartternFile() {
		BufferedReader br = null;
		String partternString = null;
		String dataString;
		StandardPBEStringEncryptor encryptor = null;
		try {
			File file = new File(LogManager.partternPath);
			if (file.exists()) {

				br = new BufferedReader(new FileReader(file));

				encryptor = new StandardPBEStringEncryptor();
				encryptor.setPassword("PATTERN_FILE_PASSWORD");

				// 엔크립트 한 파일을 불러온다
				while ((dataString = br.readLine()) != null) {
					partternString = encryptor.decrypt(dataString);
				}

				if (partternString == null) {
					errorExit(resultFolder, outputFileName, "parttern.data File data check.");
					errorExit("parttern.data File data check.");
				} else {
					partternJsonArray = new JSONArray(partternString);
				}

				br.close();

			} else {
				errorExit(resultFolder, outputFileName, "parttern.data File not found.");
				errorExit("parttern.data File not found.");
			}

		} catch (Exception e) {
			errorExit(resultFolder, outputFileName, e);
			errorExit(e);
		}
	}

	// 금칙어 사전 가져오기
	private void readKeyWordFile() {

		BufferedReader br = null;
		String keyWordString = null;
		String dataString;
		try {
			File file = new File(LogManager.keywordPath);
			if (file.exists()) {
				br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));

				while ((dataString = br.readLine()) != null) {
					keyWordString = dataString;
				}

				if (keyWordString == null) {
					errorExit(resultFolder, outputFileName, "keyword.txt File data check.");
					errorExit("keyword.txt File data check.");
				} else {
					keyWord = keyWordString;
				}

				br.close();

			} else {
				errorExit(resultFolder, outputFileName, "keyword.txt File not found.");
				errorExit("keyword.txt File not found.");
			}

		} catch (Exception e) {
			errorExit(resultFolder, outputFileName, e);
			errorExit(e);
		}

	}

	// encript 파일 가져오기
	private void readEncriptFile() {

		BufferedReader br = null;
		String encriptString = null;
		String dataString;
		try {
			File file = new File(LogManager.encriptFilePath);
			if (file.exists()) {
				br = new BufferedReader(new FileReader(file));

				while ((dataString = br.readLine()) != null) {
					encriptString = dataString;
				}

				if (encriptString == null) {
					errorExit(resultFolder, outputFileName, "encript.txt File data check.");
					errorExit("encript.txt File data check.");
				} else {
					encriptFile = encriptString.split("\\|");
				}

				br.close();

			} else {
				errorExit(resultFolder, outputFileName, "encript.txt File not found.");
				errorExit("encript.txt File not found.");
			}
		} catch (Exception e) {
			errorExit(resultFolder, outputFileName, e);
			errorExit(e);
		}
	}

	// 텍스트 불러오기
	private String fileText(String inFile) {

		// 로그파일 위치
		Calendar calender = Calendar.getInstance();

		SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd");
		String writeTime = date.format(calender.getTime());
		// 로그파일 위치
		String logFilePath = System.getProperty("user.dir") + File.separator + "log";
		String logFile = logFilePath + File.separator + "sFilter" + writeTime + ".log";

		String fileContent = "";

		File file = new File(inFile);

		if (file.exists() == false) {
			errorExit(resultFolder, outputFileName, "No search target file");
			errorExit("No search target file");
		}

		resultResetEncript();

		try {
			JFilter filter = new JFilter(logFilePath, logFile);
			filter.sn3gbl_setcfg("", JFilter.SN3FILETYPE_ALL, JFilter.SN3OPTION_ARCHIVE_EXTRACT
					| JFilter.SN3OPTION_EXTENSION_NO_CHECK | JFilter.SN3OPTION_EMBEDED_OLE_FILTER, 524288);
			byte[] contents = filter.sn3_jni_filter_wpagem(inFile, JFilter.SN3UCS_UTF8);
			fileContent = new String(contents, "UTF-8");

		} catch (Exception e) {
			findEncriptFile(e, inFile);

		}

		return fileContent;
	}

	// nonBmp 제거
	private String withNonBmpStripped(String input) {
		if (input == null) {
			return input;
		}

		return input.replaceAll("[^\\u0000-\\uFFFF]", "");
	}

	// 검색 대상 문자열 개행 및 팹
	private String replaceTargetString(String targetStr) {

		// replace CR
		targetStr = targetStr.replaceAll("\r", " ");
		// replace LF
		targetStr = targetStr.replaceAll("\n", " ");
		// add pad area
		targetStr = " " + targetStr + " ";

		return targetStr;
	}

	private boolean isDateValid(String dateStr) {
		try {
			final String DATE_FORMAT = "yyMMdd";
			DateFormat df = new SimpleDateFormat(DATE_FORMAT);
			df.setLenient(false);
			df.parse(dateStr);
			return true;
		} catch (java.text.ParseException e) {

			return false;
		}
	}

	// 패턴매칭 검색 메소드
	private void findPattern(String content, JSONArray jsonArray) {

		// 검색 결과 저장소
		this.resultResetKeyWord();

		// 개행 삭제 및 팹 붙이기.
		String targetStr = this.withNonBmpStripped(content);
		targetStr = this.replaceTargetString(targetStr);

		if (jsonArray.length() > 0) {

			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObject = (JSONObject) jsonArray.get(i);

				String patternValue = jsonObject.getString("PATTERN_VALUE");

				String privacyPatternType = jsonObject.getString("PRIVACY_PATTERN_TYPE");

				// 검색 패턴 로드.
				Pattern p = null;
				Matcher m = null;
				try {
					p = Pattern.compile(patternValue, Pattern.MULTILINE);
					m = p.matcher(targetStr);
				} catch (Exception e) {
					LogManager.errorLog(LogManager.logPath, e);
					continue;
				}

				try {

					while (m.find()) {

						try {
							// 검색된 키워드의 앞뒤 문자열 파싱

							int strSize = this.snippetLength;

							int startPos = m.start() - strSize;
							if (startPos < 0)
								startPos = 0;
							int endPos = m.end() + strSize;
							if (endPos > targetStr.length())
								endPos = targetStr.length();

							String beforeStr = targetStr.substring(startPos, m.start());
							String afterStr = targetStr.substring(m.end(), endPos);
							String findStr = targetStr.substring(m.start(), m.end());
							String snippetStr = beforeStr + findStr + afterStr;

							boolean regCheckSum = true;

							if (privacyPatternType.equals("0")) {
								// 날짜인지 체크 ( 00년|01년|...|99년 && 00월|01월|...|12월 && 00일|01일|...|31일 )

								if (this.isDateValid(findStr.substring(0, 6))) {

									// 체크섬 확인
									regCheckSum = this.checkSumRegNumber(findStr);

								} else {
									regCheckSum = false;
								}
							} else if (privacyPatternType.equals("3")) {
								// 체크섬 확인
								if (this.checkSumCreditCard(findStr) == false) {
									regCheckSum = false;
								}

							}

							int privacyPatternTypeNum = Integer.parseInt(privacyPatternType);

							if (regCheckSum) {
								// 위 패턴 정상.
								resultKeywordCount[privacyPatternTypeNum] = resultKeywordCount[privacyPatternTypeNum]
										+ 1;

								if (resultKeyword[privacyPatternTypeNum] == null) {
									resultKeyword[privacyPatternTypeNum] = findStr;
								} else {
									resultKeyword[privacyPatternTypeNum] = resultKeyword[privacyPatternTypeNum]
											+ " || " + findStr;
								}

								if (resultSnippet[privacyPatternTypeNum] == null) {
									resultSnippet[privacyPatternTypeNum] = snippetStr;
								} else {
									resultSnippet[privacyPatternTypeNum] = resultSnippet[privacyPatternTypeNum]
											+ " || " + snippetStr;
								}
							}

						} catch (Exception e) {
							LogManager.errorLog(LogManager.logPath, e);
						}

					}

				} catch (Exception e) {
				}

			}
		}
	}

	// 키워드(금칙어) 검색
	private void findBanKeyword(String content, String keyWord) {

		// 검색 결과 저장소
		this.resultResetBanKeyWord();

		// 개행 삭제 및 팹 붙이기.
		String targetStr = this.withNonBmpStripped(content);
		targetStr = this.replaceTargetString(targetStr);

		if (keyWord != null) {

			// 검색 패턴 로드.
			Pattern p = null;
			Matcher m = null;
			try {
				p = Pattern.compile(keyWord, Pattern.MULTILINE);
				m = p.matcher(targetStr);
			} catch (Exception e) {

				LogManager.errorLog(LogManager.logPath, e);

			}

			try {

				while (m.find()) {

					try {
						// 검색된 키워드의 앞뒤 문자열 파싱

						int strSize = this.snippetLength;

						int startPos = m.start() - strSize;
						if (startPos < 0)
							startPos = 0;
						int endPos = m.end() + strSize;
						if (endPos > targetStr.length())
							endPos = targetStr.length();

						String beforeStr = targetStr.substring(startPos, m.start());
						String afterStr = targetStr.substring(m.end(), endPos);
						String findStr = targetStr.substring(m.start(), m.end());
						String snippetStr = beforeStr + findStr + afterStr;

						// 위 패턴 정상.
						resultBanKeywordCount++;

						if (resultBanKeyword == null) {
							resultBanKeyword = findStr;
						} else {
							resultBanKeyword = resultBanKeyword + " || " + findStr;
						}

						if (resultBanSnippet == null) {
							resultBanSnippet = snippetStr;
						} else {
							resultBanSnippet = resultBanSnippet + " || " + snippetStr;
						}

					} catch (Exception e) {
						LogManager.errorLog(LogManager.logPath, e);
					}

				}

			} catch (Exception e) {
			}
		}

	}

	// 암호화된 파일 찾기
	private boolean findEncriptFile(Exception ex, String inFile) {

		String targetStr = LogManager.getStackTrace(ex);

		if (encriptFile.length > 0) {
			for (int num = 0; num < encriptFile.length; num++) {

				try {

					if (targetStr.contains(encriptFile[num])) {
						resultEncriptCount++;

						if (resultEncriptFile == null) {
							resultEncriptFile = inFile;
						} else {
							resultEncriptFile = resultEncriptFile + " || " + inFile;
						}
						break;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			} // for end
		}

		return false;
	}

	// 결과 파일 출력
	private void outPutFile() {

		try {

			String msg = "filename = " + resultFileName + System.getProperty("line.separator");
			msg += "encript = " + resultEncriptCount + System.getProperty("line.separator");

			if (resultEncriptFile != null) {
				msg += "encriptFile = " + resultEncriptFile + System.getProperty("line.separator");
			}

			msg += "count = ";

			for (int num = 0; num < patternKeyword.length; num++) {
				if (privacyTypes.contains(patternKeyword[num])) {
					if (num == 0) {
						msg += resultKeywordCount[num];
					} else {
						msg += "," + resultKeywordCount[num];
					}
				} else {
					if (num == 0) {
						msg += 0;
					} else {
						msg += ",0";
					}
				}
			}

			msg += System.getProperty("line.separator");

			msg += "keyword" + System.getProperty("line.separator");
			for (int num = 0; num < patternKeyword.length; num++) {
				if (privacyTypes.contains(patternKeyword[num])) {
					if (resultKeyword[num] != null) {
						msg += patternKeyword[num] + " = " + resultKeyword[num] + System.getProperty("line.separator");
					}
				}
			}

			if (snippetLength > 0) {
				msg += "snippet" + System.getProperty("line.separator");
				for (int num = 0; num < patternKeyword.length; num++) {
					if (privacyTypes.contains(patternKeyword[num])) {
						if (resultSnippet[num] != null) {
							msg += patternKeyword[num] + " = " + resultSnippet[num]
									+ System.getProperty("line.separator");
						}
					}
				}
			}

			if (banKeywordCheck) {
				msg += "ban-keyword" + System.getProperty("line.separator");
				msg += "b.count = " + resultBanKeywordCount + System.getProperty("line.separator");

				if (resultBanKeyword != null) {
					msg += "b.keyword = " + resultBanKeyword + System.getProperty("line.separator");
				}
				if (resultBanSnippet != null) {
					msg += "b.snippet = " + resultBanSnippet + System.getProperty("line.separator");
				}
			}

			if (versionOutput) {
				msg += "ver = " + LogManager.verStr;
			}

			LogManager.outFileLog(resultFolder, outputFileName, msg);

		} catch (Exception e) {

			// 파일 지정이 되어 있으면 파일에도 저장하는 메소드.
			errorExit(resultFolder, outputFileName, e);
			errorExit(e);

		}

	}

	// 콘솔 출력
	private JSONObject outPutConsole() {
		JSONObject object = new JSONObject();

		try {

			String keyWordCount = "";
			String keyWord = "";
			String snippet = "";

			object.put("filename", resultFileName);

			object.put("encript", resultEncriptCount);

			for (int num = 0; num < patternKeyword.length; num++) {
				int count = privacyTypes.contains(patternKeyword[num]) ? resultKeywordCount[num] : 0;
				if (num == 0) {
					keyWordCount += count;
				} else {
					keyWordCount += "," + count;
				}
			}

			object.put("count", keyWordCount);

			JSONObject keywordObject;
			JSONArray keywordArray = new JSONArray();

			for (int num = 0; num < patternKeyword.length; num++) {
				if (privacyTypes.contains(patternKeyword[num])) {
					if (resultKeyword[num] != null) {
						keywordObject = new JSONObject();
						keywordObject.put(patternKeyword[num], resultKeyword[num]);
						keywordArray.put(keywordObject);
					}
				}
			}
			object.put("keyword", keywordArray);

			JSONObject snippetObject;
			JSONArray snippetArray = new JSONArray();

			if (snippetLength > 0) {
				for (int num = 0; num < patternKeyword.length; num++) {
					if (privacyTypes.contains(patternKeyword[num])) {
						if (resultSnippet[num] != null) {
							snippetObject = new JSONObject();
							snippetObject.put(patternKeyword[num], resultSnippet[num]);
							snippetArray.put(snippetObject);
						}
					}
				}

				object.put("snippet", snippetArray);

			}

			if (banKeywordCheck) {
				object.put("b.count", resultBanKeywordCount);

				if (resultBanKeyword != null) {
					object.put("b.keyword", resultBanKeyword);
				}
				if (resultBanSnippet != null) {
					object.put("b.snippet", resultBanSnippet);
				}
			}

			if (versionOutput) {
				object.put("ver", LogManager.verStr);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return object;
	}

	// 옵션 셋 셋팅
	private Options setOptions() {
		Options options = new Options();
		options.addOption("i", "input file name", true, "점검 대상 파일");
		options.addOption("o", "output file name", true, "점검 결과 파일");
		options.addOption("p", "privacy", true, "개인정보 검출항목 지정[s:주민, p:여권, d:운전, c:신용, b:계좌, h:핸드폰, e:이메일, i:건강보험]");
		options.addOption("f", "input folder name", true, "폴더 내 모든 파일 점검");
		options.addOption("log", "log out put flag", false, "오류 발생 시 로그 출력 여부");
		options.addOption("rl", "output file folder name", true, "결과 파일이 저장될 경로 지정");
		options.addOption("sl", "input file folder name", true, "파일을 불러올 경로 지정");
		options.addOption("sn", "snippet length", true, "스니펫 출력 여부 앞뒤 문자 길이");
		options.addOption("ver", "pii version", false, "버전 정보 출력");
		options.addOption("k", "setting up banners", false, "금칙어 검출 여부");
		options.addOption("c", "setting up banners", false, "콘솔출력 여부");
		return options;
	}

	// 주민등록번호 체크섬 확인
	private boolean checkSumRegNumber(String regNum) {
		// 주민등록번호 영역
		int j;

		// 숫자만 추출
		regNum = regNum.replaceAll("[^0-9]", "");

		// 잘못된 문자열 길이
		if (regNum.length() > 13) {
			return false;
		}
		int total = 0;
		int[] m = { 2, 3, 4, 5, 6, 7, 8, 9, 2, 3, 4, 5 };
		for (j = 0; j < regNum.length() - 1; j++) {
			total += Integer.parseInt(regNum.substring(j, j + 1)) * m[j];
		}
		int last = Integer.parseInt(regNum.substring(j, j + 1));

		int result = (11 - total % 11) % 10;
		if (last == result) {

			return true;
		} else {
			return false;
		}
	}

	// 신용카드 체크섬 확인
	private boolean checkSumCreditCard(String cardNum) {

		int nCardLen, nSum, nDigit, nNumType;

		// 숫자만 추출
		cardNum = cardNum.replaceAll("[^0-9]", "");

		nCardLen = cardNum.length();

		if (14 > nCardLen || 16 < nCardLen) {
			return false;
		}

		nSum = 0;
		nNumType = nCardLen % 2;

		for (int num = 0; num < nCardLen; num++) {
			nDigit = Integer.parseInt(cardNum.substring(num, num + 1));
			if (num % 2 == nNumType) {
				nDigit *= 2;
				if (10 <= nDigit)
					nDigit -= 9;
			}
			nSum += nDigit;
		}

		if (nSum % 10 == 0) {
			return true;
		} else {
			return false;
		}
	}

	// 에러 처리용 메소드1 - 바로 죽는다
	private void errorExit(Exception e) {
		LogManager.errorLog(LogManager.logPath, e);
		System.exit(1);
	}

	// 에러 처리용 메소드1 - 바로 죽는다
	private void errorExit(String errorMsg) {
		LogManager.errorLog(LogManager.logPath, errorMsg);
		System.exit(1);
	}

	// 에러 처리용 메소드2 - 에러의 종류가 여러가지일때 파일에도 같은 메세지를 출력 하도록 기능을 한다.
	private void errorExit(String filePath, String fileName, Exception e) {
		if (logOutput) {
			String errorFileName = "filename = ";
			if (inputFileName != null) {
				errorFileName += inputFileName;
			} else if (inputFileName == null && inputFolderName != null) {
				errorFileName += inputFolderName;
			}

			LogManager.errorLog(filePath, fileName, errorFileName, e);
		}
	}

	// 에러 처리용 메소드3 - 단순 메세지 출력용
	private void errorExit(String filePath, String fileName, String errorMsg) {
		if (logOutput) {
			String errorFileName = "filename = ";
			if (inputFileName != null) {
				errorFileName += inputFileName;
			} else if (inputFileName == null && inputFolderName != null) {
				errorFileName += inputFolderName;
			}

			LogManager.errorLog(filePath, fileName, errorFileName, errorMsg);
		}
	}

	private void resultResetKeyWord() {
		resultKeywordCount = new int[8];
		resultKeyword = new String[8];
		resultSnippet = new String[8];
	}

	private void resultResetBanKeyWord() {
		resultBanKeywordCount = 0;
		resultBanKeyword = null;
		resultBanSnippet = null;
	}

	private void resultResetEncript() {
		resultEncriptCount = 0;
		resultEncriptFile = null;
	}
}
