package com.fenlazo.ring.gateway.api;

/**
 * Gateway Overview calls. The tree calls none of them yet.
 */
public interface OverviewApi {
}
