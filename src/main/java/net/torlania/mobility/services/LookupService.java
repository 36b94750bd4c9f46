/*
 * Manages offline lookup tables for the current contact: it lists the lookups defined in the
 * cached profile, downloads each one into its own SQLite file, and answers paged searches against
 * those files. A download is written to a temporary file, which is renamed into place on success;
 * while that temporary file exists the lookup reports DOWNLOADING. A search builds one paged
 * SELECT and a matching count statement from a prefix or full-text term plus compiled filter
 * expressions. The request-based query reads the local file first and falls back to the server
 * unless batch mode is on.
 */
package net.torlania.mobility.services;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import au.com.bytecode.opencsv.CSVReader;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.compiler.exceptions.CompilationException;
import net.torlania.mobility.api.ApiAdapter.ApiResourceUnavailableException;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.NoInternetConnectionException;
import net.torlania.mobility.api.exceptions.ServerUnavailableException;
import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.exceptions.UnauthorizedException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.api.models.IdentifiableLookup;
import net.torlania.mobility.api.models.LookupResponseBuilder;
import net.torlania.mobility.api.models.LookupResponseMetaBuilder;
import net.torlania.mobility.api.models.MetaPagination;
import net.torlania.mobility.api.models.OfflineSqlStatement;
import net.torlania.mobility.api.resources.v1_11.DownloadLookupWithQueryInfoResource;
import net.torlania.mobility.api.resources.v1_12_1.models.LookupRequest;
import net.torlania.mobility.api.resources.v1_3.LookupResource.LookupDownloadRequest;
import net.torlania.mobility.api.resources.v1_3.LookupResource.LookupResponse;
import net.torlania.mobility.api.resources.v1_3.PingResource;
import net.torlania.mobility.api.resources.v1_9.DownloadLookupResource;
import net.torlania.mobility.exceptions.DownloadFailedInBackgroundException;
import net.torlania.mobility.exceptions.UserCancelledException;
import net.torlania.mobility.filter2.FilterCompiler;
import net.torlania.mobility.filter2.sql.CustomSqliteDialect;
import net.torlania.mobility.models.ColumnConfig.Search;
import net.torlania.mobility.models.Lookup;
import net.torlania.mobility.models.QueryInformation2;
import net.torlania.mobility.models.SearchType;
import net.torlania.mobility.services.lookup.LookupDatabase;
import net.torlania.mobility.util.Closer;
import net.torlania.mobility.util.ReportingInputStream;

import okio.BufferedSource;
import okio.Sink;

import org.sqlite.database.SQLException;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteException;
import org.sqlite.database.sqlite.SQLiteStatement;

import retrofit.RetrofitError;
import retrofit.client.Response;

import static com.google.common.collect.Lists.newArrayList;
import static com.google.common.collect.Lists.transform;
import static net.torlania.mobility.models.Lookup.Status.DOWNLOADING;
import static net.torlania.mobility.models.Lookup.Status.MISSING;
import static net.torlania.mobility.models.Lookup.Status.PRESENT;
import static net.torlania.mobility.models.SearchType.parse;
import static okio.Okio.buffer;
import static okio.Okio.sink;
import static okio.Okio.source;
import static org.apache.commons.lang.StringEscapeUtils.escapeSql;

@Singleton
public class LookupService {
	private static final String TAG = LookupService.class.getName();

	/**
	 * Turns filter expression strings into SQLite WHERE fragments; it is built once and shared by
	 * all queries.
	 */
	private final FilterCompiler filterCompiler;
	private final ProfileService profileService;
	private final MD5Service md5Service;
	private final ApiService apiService;
	private final SessionService sessionService;
	private final Gson gson;
	private final LookupDatabase database;
	private final BatchModeService batchModeService;
	private final ActivityHolder activityHolder;
	/**
	 * Lookups whose leftover temporary database has already been checked in this process; guarded
	 * by synchronizing on this.
	 */
	private final Set<Lookup> lookupsSeen = new HashSet<Lookup>();
	/**
	 * Lookups with a download in progress; guarded by synchronizing on the set itself.
	 */
	private final Set<Lookup> lookupsDownloading = new HashSet<Lookup>();

	@Inject
	public LookupService(final ProfileService profileService,
						 final LookupDatabase database,
						 final ApiService apiService,
						 final SessionService sessionService,
						 final Gson gson,
						 final MD5Service md5Service,
						 final BatchModeService batchModeService,
						 final ActivityHolder activityHolder
	) {
		filterCompiler = new FilterCompiler(new CustomSqliteDialect());
		this.profileService = profileService;
		this.apiService = apiService;
		this.sessionService = sessionService;
		this.gson = gson;
		this.md5Service = md5Service;
		this.database = database;
		this.batchModeService = batchModeService;
		this.activityHolder = activityHolder;
	}

	/**
	 * Builds one Lookup per offline SQL statement in the cached profile, or an empty list when the
	 * profile has none.
	 */
	public List<Lookup> getLookups() throws UnableToAccessDataException {
		final List<OfflineSqlStatement> statements = profileService.getCachedProfiles().getOfflineSqlStatements();
		if (statements == null) {
			return new ArrayList<>();
		}
		// transform gives a lazy view and newArrayList copies it at once, so each statement is
		// converted exactly once and later reads of the list do not repeat the file checks.
		return newArrayList(transform(statements, new Function<OfflineSqlStatement, Lookup>() {
			@Override
			public Lookup apply(final OfflineSqlStatement input) {
				final Lookup lookup = new Lookup();
				// Files are keyed by contact id plus the MD5 of the query, so the same query under
				// another contact maps to a different database.
				lookup.setContactId(sessionService.getContact().getId());
				lookup.setQuery(input.getQuery());
				lookup.setQueryHash(md5Service.getMd5(input.getQuery()));
				lookup.setTitle(input.getTitle());
				lookup.setRoutineId(input.getRoutineId());
				// The status must be set before the file checks below, because getStatusFor may
				// delete a leftover temporary file.
				lookup.setStatus(getStatusFor(lookup));
				final File file = database.getLookupDatabase(lookup);
				if (file.exists()) {
					lookup.setLastModified(file.lastModified());
				}
				if (file.exists()) {
					lookup.setLastModified(file.lastModified());
				}
				return lookup;
			}
		}));
	}

	/**
	 * Works out the status from the files on disk: the temporary database means DOWNLOADING, the
	 * final database means PRESENT, and neither means MISSING.
	 */
	private Lookup.Status getStatusFor(final IdentifiableLookup lookup) {
		File tempDb = database.getTemporaryLookupDatabase(lookup);
		// The first time a given Lookup is seen, any temporary database already on disk is
		// deleted. After that, only downloads started later can make the lookup report
		// DOWNLOADING.
		if (lookup instanceof Lookup) {
			final Lookup l = (Lookup) lookup;
			if (!lookupsSeen.contains(l)) {
				// The set is checked again inside the lock so that two threads seeing the lookup
				// at once delete the file only once.
				synchronized (this) {
					if (!lookupsSeen.contains(l)){
						lookupsSeen.add(l);
						if (tempDb.exists()) {
							tempDb.delete();
						}
					}
				}
			}
		}
		if (tempDb.exists()) {
			return DOWNLOADING;
		} else if (database.getLookupDatabase(lookup).exists()) {
			return PRESENT;
		} else {
			return MISSING;
		}
	}

	/**
	 * Removes both the temporary and the final database, so a lookup that was downloading or
	 * present reports MISSING afterwards.
	 */
	public Lookup delete(final Lookup lookup) {
		final File tempFile = database.getTemporaryLookupDatabase(lookup);
		final File file = database.getLookupDatabase(lookup);
		tempFile.delete();
		file.delete();
		lookup.setLastModified(0L);
		lookup.setStatus(MISSING);
		return lookup;
	}

	/**
	 * Runs a search for the first page of 100 rows, using the query information saved for this
	 * lookup.
	 */
	public LookupResponse query(final Lookup lookup, final String query) throws SQLException {
		final Closer closer = new Closer();
		try {
			final SQLiteDatabase connection = closer.open(database.getConnection(lookup));
			final QueryInformation2 queryInfo = database.getQueryInfo(lookup);
			return query(connection, query, queryInfo, 1, 100);
		} finally {
			closer.close();
		}
	}

	/**
	 * LIMIT 0 returns no rows but still exposes the DATA table's column names, in table order.
	 */
	private List<String> getColumnNames(final SQLiteDatabase connection) {
		Closer closer = new Closer();
		try {
			final String sql = "SELECT * FROM DATA LIMIT 0";
			final Cursor result = closer.open(connection.rawQuery(sql, new String[0]));
			return newArrayList(result.getColumnNames());
		} finally {
			closer.close();
		}
	}

	private LookupResponse query(
			final SQLiteDatabase connection,
			final String query,
			final QueryInformation2 queryInfo,
			final Integer page,
			final Integer pageSize
	) throws SQLException {
		return query(connection, query, new ArrayList<String>(), new HashMap<String, Map<String, String>>(), new HashMap<String, String>(), queryInfo, page, pageSize);
	}

	/**
	 * Builds and runs the paged search. dataAlias holds one row of aliases, keyed here by column
	 * name. The first DATA column drives both the default prefix match and the sort order.
	 */
	private LookupResponse query(
			final SQLiteDatabase connection,
			final String query,
			final List<String> filters,
			final Map<String, Map<String, String>> lookupRecords,
			final Map<String, String> dataValues,
			final QueryInformation2 queryInfo,
			final Integer page,
			final Integer suggestedPageSize
	) throws SQLException {
		// Null or zero fall back to 1000 rows per page and page 1. For example, page 3 with 100
		// rows gives OFFSET (3 - 1) * 100 = 200.
		final Integer pageSize = (suggestedPageSize == null || suggestedPageSize == 0) ? 1000 : suggestedPageSize;
		final Integer pageNumber = (page == null || page == 0) ? 1 : page;
		final Closer closer = new Closer();
		try {
			final Map<String, String> dataAliases = new HashMap<String, String>();

			Cursor result = closer.open(connection.rawQuery("SELECT * FROM dataAlias;", new String[0]));
			// dataAlias is expected to hold exactly one row; its values are read positionally
			// against the column names.
			result.moveToNext();
			int columnIndex = 0;
			for (String name : result.getColumnNames()) {
				dataAliases.put(name, result.getString(columnIndex++));
			}

			final List<String> columnNames = getColumnNames(connection);
			final List<Object> arguments = new ArrayList<>();
			String mainQuery = "SELECT * FROM DATA WHERE 1 = 1 ";
			mainQuery += applyQuery(query, columnNames.get(0), arguments, queryInfo);
			String countQuery = "SELECT count(0) FROM DATA WHERE 1 = 1 ";
			// The count statement gets a throwaway argument list. applyQuery adds the same values
			// in the same order for the same inputs, so the main query's arguments also fit the
			// count's placeholders.
			countQuery += applyQuery(query, columnNames.get(0), new ArrayList<Object>(), queryInfo);
			mainQuery += applyFilters(filters, lookupRecords, dataValues, dataAliases);
			countQuery += applyFilters(filters, lookupRecords, dataValues, dataAliases);
			// The sort is case-insensitive on the first column, matching the C1 index built during
			// download.
			mainQuery += " ORDER BY \"" + columnNames.get(0) + "\" collate nocase asc";
			countQuery += " ORDER BY \"" + columnNames.get(0) + "\" collate nocase asc";
			mainQuery += " LIMIT " + pageSize;
			mainQuery += " OFFSET " + (pageNumber - 1) * pageSize;
			final String[] selectionArgs = new String[arguments.size()];
			{
				int i = 0;
				for (final Object arg : arguments) {
					// All bound values are passed to SQLite as strings.
					selectionArgs[i++] = arg.toString();
				}
			}
			Cursor results = closer.open(connection.rawQuery(countQuery, selectionArgs));
			results.moveToNext();
			// Total matching rows before paging; it goes into the pagination metadata.
			final Integer count = results.getInt(0);
			results = closer.open(connection.rawQuery(mainQuery, selectionArgs));
			final List<List<Object>> values = new ArrayList<>(pageSize);
			final int columnSize = columnNames.size();
			while (results.moveToNext()) {
				final List<Object> line = new ArrayList<>(columnSize);
				for (int i = 0; i < columnSize; i++) {
					String value = results.getString(i);
					// NULL cells come back as empty strings, so every row has one non-null entry
					// per column.
					if (value == null) value = "";
					line.add(value);
				}
				values.add(line);
			}
			return new LookupResponseBuilder()
					.setMeta(
							new LookupResponseMetaBuilder()
									.setColumn(columnNames)
									.setQueryInfo(queryInfo)
									.setAliases(dataAliases)
									.setPagination(new MetaPagination(pageNumber, pageSize, count.longValue()))
									.createLookupResponseMeta()
					)
					.setResults(values)
					.createLookupResponse();
		} finally {
			closer.close();
		}
	}

	/**
	 * Returns a SQL fragment starting with AND, and appends its bind values to arguments in
	 * placeholder order. An empty or null term adds nothing.
	 */
	private String applyQuery(final String query, final String firstColumn, final List<Object> arguments, final QueryInformation2 queryInfo) {
		if (query == null || query.length() == 0) {
			return "";
		}
		// Without search configuration, the term is a case-lowered prefix match on the first
		// column; for example, "Ab" binds "ab%".
		if (queryInfo == null || queryInfo.getSearch().isEmpty()) {
			arguments.add(query.toLowerCase() + "%");
			return " AND \"" + firstColumn + "\" like ? ";
		}
		// "1 = 0" is a neutral start, so each search clause can be appended as an OR alternative.
		final StringBuilder builder = new StringBuilder(" AND ( 1 = 0 ");
		final List<String> ftsColumns = new ArrayList<String>();

		for (final Map.Entry<String, Search> entry : queryInfo.getSearch().entrySet()) {
			final String column = entry.getKey();
			// A column can carry several search types, and each one adds its own clause.
			for (final SearchType searchType : parse(entry.getValue().toString())) {
				switch (searchType) {
					case FULLTEXT:
						ftsColumns.add(column);
						break;
					case STARTSWITH:
						arguments.add(query.toLowerCase() + "%");
						builder.append(" OR \"").append(column).append("\" like ? ");
						break;
					case CONTAINS:
						arguments.add("%" + query.toLowerCase() + "%");
						builder.append(" OR \"").append(column).append("\" like ? ");
						break;
				}
			}
		}
		if (ftsColumns.size() > 0) {
			// Full-text columns are searched through DATA_FTS and matched back to DATA rows by
			// ROWID. The term is inlined with quotes escaped, and a trailing * makes it a prefix
			// match.
			builder.append(" OR ROWID IN (");
			builder.append(" SELECT ROWID FROM DATA_FTS WHERE ");
			int numDone = 0;
			for (final String column : ftsColumns) {
				if (numDone++ > 0) {
					builder.append(" OR ");
				}
				builder.append("DATA_FTS.\"").append(column).append("\"");
				builder.append(" MATCH '").append(escapeSql(query + "*")).append("'");
			}
			builder.append(")");
		}
		return builder.append(")").toString();
	}

	/**
	 * Compiles each filter against the lookup records, data values and aliases, and ANDs the
	 * clauses together. For example, filters "a" and "b" give " AND (a AND b)". A compile failure
	 * becomes an SQLException naming the filter.
	 */
	private String applyFilters(
			final List<String> filters,
			final Map<String, Map<String, String>> lookupRecords,
			final Map<String, String> dataValues,
			final Map<String, String> aliases) throws SQLException {
		if (filters == null || filters.isEmpty()) return "";
		final List<String> clauses = new ArrayList<>();
		for (final String filter : filters) {
			try {
				clauses.add(filterCompiler.compile(filter).evaulate(new FilterCompiler.DefaultContext(lookupRecords, dataValues, aliases)));
			} catch (CompilationException e) {
				throw new SQLException("Error compiling filter: " + filter, e);
			}
		}
		return " AND (" + Joiner.on(" AND ").join(clauses) + ")";
	}

	/**
	 * Downloads a lookup into its database file. A ping first checks that the server answers
	 * before any local files are removed.
	 */
	public Lookup download(
			final Lookup lookup,
			final ReportingInputStream.ReportingHandler reportingHandler
	) throws DownloadFailedInBackgroundException, InterruptedException, ServerUnavailableException, UserCancelledException, AuthorizationRedirectException, UnauthorizedException, UserException, ApiResourceUnavailableException, IOException {
		if (isOffline()) {
			throw new NoInternetConnectionException("No available connections.");
		}
		try {
			apiService.getResource(PingResource.class).get();
		} catch (final RetrofitError e) {
			apiService.checkError(e);
		}
		File tempFile = database.getTemporaryLookupDatabase(lookup);
		try {
			synchronized (lookupsDownloading) {
				// Marked as downloading for the whole attempt; the finally block removes the mark
				// on success or failure.
				lookupsDownloading.add(lookup);
			}
			final LookupDownloadRequest downloadRequest = new LookupDownloadRequest(lookup.getRoutineId(), lookup.getQuery());
			final File file = database.getLookupDatabase(lookup);
			final File queryInfoFile = database.getQueryInfoFile(lookup);
			// Reports zero progress before the first byte arrives.
			reportingHandler.onReport(0L, 0L, 0L, 0L);
			// The old query info and database files are deleted before the transfer. After a
			// failed download the lookup therefore stays missing rather than keeping old data.
			queryInfoFile.delete();
			tempFile.delete();
			file.delete();
			try {
				// Picks the newest download the server offers. The first choice is a CSV that
				// carries query info in its first row; next is the lookup download resource, which
				// sends either a ready SQLite file or a CSV; otherwise the plain resource's raw
				// SQLite file is saved.
				if (apiService.hasResource(DownloadLookupWithQueryInfoResource.class)) {
					final DownloadLookupWithQueryInfoResource resource = apiService.getResource(DownloadLookupWithQueryInfoResource.class);
					final Response response = resource.downloadCSV(downloadRequest);
					download(lookup, downloadRequest, tempFile, response, reportingHandler, true);
				} else if (apiService.hasResource(DownloadLookupResource.class)) {
					final DownloadLookupResource resource = apiService.getResource(DownloadLookupResource.class);
					if (resource.getDownloadMethod().equals("SQLITE")) {
						Response response = resource.downloadSqlite(downloadRequest);
						final ReportingInputStream in = new ReportingInputStream(response.getBody().in(), 5000, 1, TimeUnit.SECONDS, reportingHandler);
						save(in, tempFile);
					} else {
						download(lookup, downloadRequest, tempFile, resource.downloadCSV(downloadRequest), reportingHandler, false);
					}
				} else {
					save(apiService.lookupResource().download(downloadRequest).getBody().in(), tempFile);
				}
				// Only a finished file is renamed into the final location; the temporary file is
				// the one getStatusFor treats as DOWNLOADING.
				tempFile.renameTo(file);
				lookup.setLastModified(System.currentTimeMillis());
				lookup.setStatus(PRESENT);
			} catch (final RetrofitError e) {
				apiService.checkError(e);
				throw new IllegalStateException("Error downloading lookup", e);
			}
		} finally {
			// After a successful rename this finds nothing to delete; after a failure it removes
			// the partial file.
			tempFile.delete();
			synchronized (lookupsDownloading) {
				lookupsDownloading.remove(lookup);
			}
		}
		return lookup;
	}

	private Boolean isLookupDownloading(final Lookup lookup) {
		synchronized (lookupsDownloading) {
			return lookupsDownloading.contains(lookup);
		}
	}

	/** Writes the whole stream to the file and closes both, also when the copy fails. */
	private static void save(InputStream in, File file) throws IOException {
		final BufferedSource src = buffer(source(in));
		try {
			final Sink out = sink(new FileOutputStream(file));
			try {
				src.readAll(out);
			} finally {
				out.close();
			}
		} finally {
			src.close();
		}
	}

	/**
	 * Builds a SQLite database from a gzipped CSV response. The rows come in this order: an
	 * optional JSON query-info cell, the header of column names, one alias row, then the data
	 * rows. The result is a dataAlias table, an all-TEXT data table, an index on the first column
	 * and, where configured, an FTS3 table.
	 */
	private void download(
			final Lookup lookup,
			final LookupDownloadRequest downloadRequest,
			final File file,
			final Response response,
			final ReportingInputStream.ReportingHandler reportingHandler,
			final boolean includesQueryInfo
	) throws IOException {
		final long start = System.currentTimeMillis();
		SQLiteStatement insert = null;
		final SQLiteDatabase connection = SQLiteDatabase.openOrCreateDatabase(file, null);
		CSVReader csvReader = null;
		try {
			Log.i(TAG, "Downloading CSV validation");
			csvReader = new CSVReader(
					new InputStreamReader(
							new GZIPInputStream(
									new ReportingInputStream(response.getBody().in(), 5000, 1, TimeUnit.SECONDS, reportingHandler)
							)
					),
					',', '"', '\\', 0, false
			);
			QueryInformation2 queryInfo;
			if (includesQueryInfo) {
				// The first cell of the first row is the JSON query information.
				queryInfo = gson.fromJson(csvReader.readNext()[0], QueryInformation2.class);
			} else {
				// Older servers supply the query information through a separate resource. Without
				// it there is no search configuration, so no full-text table is built.
				try {
					queryInfo = apiService.queryInfoResource().getQueryInfo(downloadRequest.query, downloadRequest.routineId);
				} catch (final ApiResourceUnavailableException e) {
					Log.i(TAG, "No queryInfoResource, cannot build fulltext indexes if possible");
					queryInfo = null;
				}
			}

			// These settings favour bulk-load speed over durability: no fsync, temp data kept in
			// memory, and no automatic indexes while inserting.
			connection.execSQL("PRAGMA ignore_check_constraints = TRUE");
			connection.execSQL("PRAGMA count_changes = FALSE");
			connection.execSQL("PRAGMA automatic_index = FALSE");
			connection.execSQL("PRAGMA auto_vacuum = 0");
			connection.execSQL("PRAGMA page_size = 4096");
			connection.execSQL("PRAGMA cache_size = 10000");
			connection.execSQL("PRAGMA synchronous = OFF");
			connection.execSQL("PRAGMA temp_store = MEMORY");

			Log.i(TAG, "Creating CSV Validation tables");
			final StringBuilder create = new StringBuilder("CREATE TABLE dataAlias(");
			final StringBuilder createData = new StringBuilder("CREATE TABLE data(");
			final String[] columns = csvReader.readNext();
			for (final String column : columns) {
				create.append("\"").append(column).append("\",");
				createData.append("\"").append(column).append("\" TEXT,");
			}
			// Drops the trailing comma left by the loop.
			create.deleteCharAt(create.length() - 1);
			connection.execSQL(create.append(");").toString());

			createData.deleteCharAt(createData.length() - 1);
			connection.execSQL(createData.append(");").toString());

			// the row after the header holds the column aliases
			String[] line = csvReader.readNext();
			StringBuilder sqlInsert = new StringBuilder("INSERT INTO dataAlias VALUES (");
			// The insert's placeholder count comes from the alias row, which is expected to be as
			// wide as the header.
			for (final String ignored : line) sqlInsert.append("?,");
			sqlInsert.deleteCharAt(sqlInsert.length() - 1);
			connection.execSQL(sqlInsert.append(");").toString(), line);

			sqlInsert = new StringBuilder("INSERT INTO data VALUES(");
			for (final String ignored : line) sqlInsert.append("?,");
			sqlInsert.deleteCharAt(sqlInsert.length() - 1);

			insert = connection.compileStatement(sqlInsert.append(");").toString());

			connection.disableWriteAheadLogging();
			// The transaction is marked successful straight away, so each endTransaction commits
			// its batch. Every 50000 rows the batch is committed and a new one opened, which keeps
			// each transaction to a bounded size.
			connection.beginTransaction();
			connection.setTransactionSuccessful();
			long l = 0;
			Log.i(TAG, "Inserting data...");
			line = csvReader.readNext();
			while (line != null) {
				l++;
				insert.bindAllArgsAsStrings(line);
				insert.executeInsert();
				line = csvReader.readNext();
				if (l % 50000 == 0) {
					connection.endTransaction();
					connection.beginTransaction();
					connection.setTransactionSuccessful();
				}
			}
			connection.endTransaction();
			Log.i(TAG, "Indexing data...");
			if (columns.length > 0) {
				// Indexes the first column case-insensitively to serve the ORDER BY and the
				// default prefix match in query.
				connection.execSQL("CREATE INDEX C1 ON data (\"" + columns[0] + "\" collate nocase asc);");
			}
			if (queryInfo != null) {
				database.setQueryInfo(lookup, queryInfo);
				final Map<String, Search> searchMap = queryInfo.getSearch();
				if (searchMap != null) {
					final List<String> fulltextColumns = new ArrayList<>();
					for (final Map.Entry<String, Search> entry : searchMap.entrySet()) {
						final String column = entry.getKey();
						for (final SearchType searchType : SearchType.parse(entry.getValue().toString())) {
							if (searchType.equals(SearchType.FULLTEXT)) {
								// Named as in data, which applyQuery matches on.
								fulltextColumns.add(column);
							}
						}
					}
					if (fulltextColumns.size() > 0) {
						// Only columns whose search types include FULLTEXT go into the FTS3 table;
						// the optimize command then merges its index segments.
						connection.execSQL("CREATE VIRTUAL TABLE data_fts USING fts3(\"" + Joiner.on("\" TEXT, \"").join(fulltextColumns) + "\" TEXT);");
						connection.execSQL("INSERT INTO data_fts select \"" + Joiner.on("\" TEXT, \"").join(fulltextColumns) + "\" from data;");
						connection.execSQL("INSERT INTO data_fts(data_fts) values ('optimize')");
					}
				}
			}
			Log.i(TAG, "Finished downloading validation file. Records: " + l + " elapsed: " + (System.currentTimeMillis() - start));
		} finally {
			// Closes the statement before the connection, and the reader last, on both success and
			// failure.
			if (insert != null) {
				insert.close();
			}
			connection.close();
			if (csvReader != null) {
				csvReader.close();
			}
		}
	}

	/**
	 * Searches a lookup by its query or title. The local database comes first, and on SQLException
	 * the server is asked instead. In batch mode the local error is rethrown rather than falling
	 * back.
	 */
	public LookupResponse query(final LookupRequest lookupRequest, final Integer page, final Integer pageSize) throws UnauthorizedException, ApiResourceUnavailableException, ServerUnavailableException, AuthorizationRedirectException, UserException, UserCancelledException, SQLException {
		final Closer closer = new Closer();
		try {
			final SQLiteDatabase connection = closer.open(getConnection(lookupRequest.getQuery()));
			final QueryInformation2 queryInfo = database.getQueryInfo(createIdentifiableLookup(lookupRequest.getQuery()));
			return query(connection, lookupRequest.getStartsWith(), lookupRequest.getFilters(), lookupRequest.getLookupRecords(), lookupRequest.getDataValues(), queryInfo, page, pageSize);
		} catch (final SQLException e) {
			if (batchModeService.isBatchMode()) {
				throw e;
			}
		} finally {
			closer.close();
		}
		try {
			return apiService.lookupResource().query(lookupRequest, page, pageSize);
		} catch (final RetrofitError e) {
			apiService.checkError(e);
			throw new IllegalStateException("How could this happen?");
		}
	}

	/**
	 * Opens the lookup whose query hashes from the given string. If that fails, the string is
	 * treated as a title and the first configured lookup with that title is opened; otherwise the
	 * original error is rethrown.
	 */
	private SQLiteDatabase getConnection(final String query) {
		try {
			return database.getConnection(createIdentifiableLookup(query));
		} catch (final SQLException e) {
			try {
				for (final Lookup lookup : getLookups()) {
					if (query.equals(lookup.getTitle())) {
						return database.getConnection(createIdentifiableLookup(lookup.getQuery()));
					}
				}
			} catch (UnableToAccessDataException e2) {/*Ignore*/}
			throw e;
		}
	}

	/**
	 * The hash is computed once here, but the contact id is read from the session each time it is
	 * asked for.
	 */
	public IdentifiableLookup createIdentifiableLookup(final String query) {
		final String queryHash = md5Service.getMd5(query);
		return new IdentifiableLookup() {
			@Override
			public Long getContactId() {
				return sessionService.getContact().getId();
			}

			@Override
			public String getQueryHash() {
				return queryHash;
			}
		};
	}

	/**
	 * Reports whether the lookup's database can be opened. Opening is the test, and the connection
	 * is closed straight away.
	 */
	public boolean hasLookupFile(final IdentifiableLookup lookup) {
		try {
			final SQLiteDatabase connection = database.getConnection(lookup);
			connection.close();
			return true;
		} catch (SQLiteException e) {
			return false;
		}
	}

	private boolean isOffline() {
		final ConnectivityManager connectivityManager = (ConnectivityManager) activityHolder.getCurrentActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as offline, like having no active network or one
		// that is not connected.
		final NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
		return networkInfo == null || !networkInfo.isConnected();
	}
}
