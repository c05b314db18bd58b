package com.galvitor.data.models.trackers
