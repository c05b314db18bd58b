package com.galvitor.core.models.campaign
