/*
 * Holds Localization on ResourceState, typed as both its observer and modifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.config.Localization

class LocalizationsState: ResourceState<Localization>(),
                          LocalizationsResourceObserver, LocalizationsResourceModifier
