package com.fenlazo.ring.gateway.api;

/**
 * Gateway DataExport calls. The tree calls none of them yet.
 */
public interface DataExportApi {
}
