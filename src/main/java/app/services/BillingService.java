package app.services;

import api.request.ApiResponse;

/** The store's purchases of a user. */
public interface BillingService {
    ApiResponse checkProState(long userId);
}
