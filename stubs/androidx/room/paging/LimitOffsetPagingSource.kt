// Stand-in for androidx.room.paging.LimitOffsetPagingSource (room-paging 2.6 is not served; 2.8 has
// another API): pages a Room query by LIMIT/OFFSET, each page converted by the generated DAO code.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * The table names passed here are dropped, so this stub never invalidates itself when those tables
 * change. Room's LimitOffsetPagingSource watches them through the database's invalidation tracker
 * and invalidates the source so the pager reloads.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: SupportSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        val offset = params.key ?: 0
        val total = db.query(wrap("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", emptyList())).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }
        val rows = db.query(
            wrap("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", listOf(params.loadSize.toLong(), offset.toLong()))
        ).use { convertRows(it) }
        val next = offset + rows.size
        return LoadResult.Page(
            data = rows,
            prevKey = if (offset <= 0) null else maxOf(0, offset - params.loadSize),
            nextKey = if (rows.isEmpty() || next >= total) null else next,
            itemsBefore = offset,
            itemsAfter = maxOf(0, total - next)
        )
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    /** The source query's SQL wrapped in [sql], its own arguments first, then [extra]. */
    private fun wrap(sql: String, extra: List<Long>) = object : SupportSQLiteQuery {
        override val sql = sql
        override val argCount = sourceQuery.argCount + extra.size
        override fun bindTo(statement: SupportSQLiteProgram) {
            sourceQuery.bindTo(statement)
            extra.forEachIndexed { i, v -> statement.bindLong(sourceQuery.argCount + i + 1, v) }
        }
    }
}
