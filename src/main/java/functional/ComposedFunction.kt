/*
 * Joins Readable and Mapper under one result type R and adds no members of its own.
 */
package functional

import callable.Mapper

interface ComposedFunction<R> : Readable<R>, Mapper<R>
