// Stand-in for Segment's CleverTap integration, which the registry does not serve: CleverTap is an
// analytics service, so the factory creates no integration and Segment leaves it out.
package com.segment.analytics.android.integrations.clevertap;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public class CleverTapIntegration {

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "CleverTap";
        }
    };
}
