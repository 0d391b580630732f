/*
 * Marker interface with no members, implemented by AbTestModel, ExerciseModel and KeyNameModel.
 */
package com.lanlator.common.models

interface IModel
