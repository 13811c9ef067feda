/*
 * Fetches e-edition data over Volley and turns each callback-style request into a suspend call.
 * Every method follows one pattern: suspendCoroutine suspends the caller, both a listener and a
 * VolleyGetRequest receive the continuation, and the request goes onto the shared injected
 * RequestQueue. The caller stays suspended until one of those objects resumes it, so each result
 * comes from the listener class that handles that response. Publications, editions, pages and page
 * details are fetched from the webservice base URL, while the PDF lookup uses a separate endpoint.
 */
package com.callavia.android.eedition

import android.net.Uri
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.callavia.android.eedition.model.Edition
import com.callavia.android.eedition.model.PageDetail
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.eedition.model.Publication
import com.callavia.android.utilities.network.VolleyGetRequest
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine

class EEditionRepositoryImpl @Inject constructor(private val requestQueue: RequestQueue) : EEditionRepository{
    private val baseUrl: String = "https://daily-news.example/tncms/webservice/v1"

    /**
     * The publications list sends only one query parameter, app=true.
     */
    override suspend fun getPublications():List<Publication> = suspendCoroutine{continuation ->
        // listener for publications response
        val responseListener =
            PublicationsListener(
                continuation
            )
        // build url
        val uri = Uri.parse("$baseUrl/eedition/list_publications/")
            .buildUpon().appendQueryParameter("app","true").build()
        // Request a response from the provided URL.
        val volleyGetRequest = VolleyGetRequest(
            uri,
            continuation,
            responseListener
        )
        // Add the request to the RequestQueue.
        requestQueue.add(volleyGetRequest)

    }

    override suspend fun getEditions(pubId: String):List<Edition> = suspendCoroutine { continuation ->
        val responseListener =
            EditionsListener(
                continuation
            )
        // Spaces and ampersands are removed from the id before it is sent, so "Daily News & Co"
        // goes out as pub_id=DailyNewsCo.
        requestQueue.add(VolleyGetRequest(Uri.parse("$baseUrl/eedition/list_editions/")
            .buildUpon().appendQueryParameter("pub_id", pubId.replace(" ", "").replace("&", "")).build(), continuation, responseListener))
    }

    override suspend fun getPdfFile(id: String): Pair<String, String> = suspendCoroutine { continuation ->
        val responseListener = PdfFileListener(continuation)
        // This URL is built from the site root rather than baseUrl, so it skips the v1 webservice
        // path, and the id is sent as uuid.
        requestQueue.add(VolleyGetRequest(Uri.parse("https://daily-news.example/tncms/eedition/mergepdf/").buildUpon().appendQueryParameter("uuid",id).build(),continuation, responseListener))
    }

    override suspend fun getPages(id: String): List<PageModel> = suspendCoroutine { continuation ->
        val responseListener = PagesListener(continuation)
        val uri = Uri.parse("$baseUrl/eedition/list_pages/").buildUpon()
            .appendQueryParameter("edition_id",id).build()
        requestQueue.add(VolleyGetRequest(uri, continuation, responseListener))
    }

    override suspend fun getPageDetail(id: String): PageDetail = suspendCoroutine { continuation ->
        val responseListener = PageDetailListener(continuation)
        val uri = Uri.parse("$baseUrl/eedition/get_page/").buildUpon()
            .appendQueryParameter("page_id",id).build()
        requestQueue.add(VolleyGetRequest(uri,continuation,responseListener))
    }

}
