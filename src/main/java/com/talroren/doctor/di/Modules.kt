/*
 * Turns six declaration blocks into Koin Module values, one per layer name, so they can be loaded
 * into Koin together or separately.
 */
package com.talroren.doctor.di

import org.koin.dsl.module

val appModule = module(moduleDeclaration = appModuleBlock)
val dataBaseModule = module(moduleDeclaration = dataBaseModuleBlock)
val useCaseModule = module(moduleDeclaration = useCaseModuleBlock)
val repositoriesModule = module(moduleDeclaration = repositoriesModuleBlock)
val interactorsModule = module(moduleDeclaration = interactorsModuleBlock)
val viewModelsModule = module(moduleDeclaration = viewModelsModuleBlock)
