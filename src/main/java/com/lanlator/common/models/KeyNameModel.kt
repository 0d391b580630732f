/*
 * Pairs a numeric id with a display name as an IModel.
 */
package com.lanlator.common.models

class KeyNameModel(var id: Long, var name: String) : IModel
