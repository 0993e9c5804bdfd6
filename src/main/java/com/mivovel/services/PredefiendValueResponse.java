package com.mivovel.services;

/**
 * Receives the win money calculated for a preset stake.
 */
public interface PredefiendValueResponse {
    void asyncResponseMoney(float money);
}
