/*
 * Wraps one Integration for the real-money list; the field has package access, so classes of the
 * same package can read it directly, and there is no setter.
 */
package com.allazo.adapters.realmoneyadapter;

import com.mivovel.services.Integration;

/**
 * List row of type TYPE_INTEGRATION_SPONSOR that holds one Integration.
 */
public class IntegrationSponsorItem extends Item {

    Integration integration;

    public IntegrationSponsorItem(Integration integration) {
        this.integration = integration;
    }

    public Integration getIntegration() {
        return integration;
    }

    @Override
    public int getTypeItem() {
        return TYPE_INTEGRATION_SPONSOR;
    }
}
