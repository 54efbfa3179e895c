/*
 * Declares three Retrofit calls on one child's contacts path: a GET of the full list, a PUT that
 * sends a whole list, and a PUT on a contactId subpath that sends a single contact. Group and user
 * ids fill the URL path, and each call sends the same three headers.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.cni.models.Contact;

import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The contacts on a child's phone, with the trust state the parent gave each.
 */
public interface ContactsApi {
  /**
   * The Single emits the whole list once, or fails on a non-2xx status.
   */
  @GET("v1/groups/{groupId}/users/{userId}/contacts")
  Single<List<Contact>> getContacts(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /** Puts the list in place of the child's contacts. */
  @PUT("v1/groups/{groupId}/users/{userId}/contacts")
  Completable updateContacts(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Body List<Contact> contacts,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Changes only the contact named by contactId in the path, without resending the list as
   * updateContacts does.
   */
  @PUT("v1/groups/{groupId}/users/{userId}/contacts/{contactId}")
  Completable updateContact(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Path("contactId") String contactId, @Body Contact contact,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
