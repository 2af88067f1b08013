/*
 * Dagger members injector that fills the localDb and apiService fields of a CloudRepository from
 * two providers. injectMembers takes one value from each provider per call, while each static
 * helper sets a single field from its own provider.
 */
package app.repository;

import app.api2.ResponseDecoder;
import app.config6.ConfigHolder;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class CloudRepositoryMembersInjector implements MembersInjector<CloudRepository> {
  private final Provider<ConfigHolder> localDbProvider;

  private final Provider<ResponseDecoder> apiServiceProvider;

  public CloudRepositoryMembersInjector(Provider<ConfigHolder> localDbProvider,
      Provider<ResponseDecoder> apiServiceProvider) {
    this.localDbProvider = localDbProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<CloudRepository> create(Provider<ConfigHolder> localDbProvider,
      Provider<ResponseDecoder> apiServiceProvider) {
    return new CloudRepositoryMembersInjector(localDbProvider, apiServiceProvider);
  }

  public static void injectLocalDb(CloudRepository instance,
      Provider<ConfigHolder> localDbProvider) {
    instance.localDb = localDbProvider.get();
  }

  public static void injectApiService(CloudRepository instance,
      Provider<ResponseDecoder> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  @Override
  public void injectMembers(CloudRepository instance) {
    // A null instance throws NullPointerException with this message before either provider is
    // asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // localDb is assigned before apiService, so if the second provider throws, localDb keeps its
    // new value.
    instance.localDb = localDbProvider.get();
    instance.apiService = apiServiceProvider.get();
  }
}
