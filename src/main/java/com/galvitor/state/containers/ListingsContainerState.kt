/*
 * Holds the listings container resource, tagged with an optional ListingsStateId, for reading and
 * writing.
 */
package com.galvitor.state.containers

import com.galvitor.core.models.listings.ListingsContainer

class ListingsContainerState : ResourceWithIdState<ListingsContainer, ListingsStateId?>(),
    ListingsContainerStateObserver, ListingsContainerStateModifier
