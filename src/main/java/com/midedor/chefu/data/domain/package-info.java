/**
 * Makes Immutables generate Gson type adapters for this package's value types.
 */
@Gson.TypeAdapters
package com.midedor.chefu.data.domain;

import org.immutables.gson.Gson;
