package app.favorite

import repository.FavoriteRepository

/**
 * Keeps the repository only; it declares no members of its own.
 */
class FavoriteHolder(private val favoriteRepository: FavoriteRepository)
